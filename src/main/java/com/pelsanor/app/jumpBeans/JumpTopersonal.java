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
        // Sets no login flag. CLEAR_TOP reaches the singleTask MainActivity's onNewIntent, whose
        // "page" 3 shows the me tab.
        intent.putExtra("page", 3);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
