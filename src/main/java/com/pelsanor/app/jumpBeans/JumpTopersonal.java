package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.home.MainActivity;

/**
 * 个人中心
 */
public class JumpTopersonal extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        Intent intent = new Intent(context, MainActivity.class);
        // Sets no login flag. The extras ToMain 2 and ToChild 0 go with CLEAR_TOP, which reuses an
        // existing MainActivity.
        intent.putExtra("ToMain", 2);
        intent.putExtra("ToChild", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
