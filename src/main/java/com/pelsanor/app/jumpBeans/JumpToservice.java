/*
 * Brings MainActivity forward with CLEAR_TOP and "page" 2, like the activity-list jump but without
 * setting the login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.home.MainActivity;

/**
 * 服务中心
 */
public class JumpToservice extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page",2);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
