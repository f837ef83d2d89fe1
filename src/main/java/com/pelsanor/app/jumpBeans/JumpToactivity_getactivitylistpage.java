/*
 * Brings MainActivity forward with CLEAR_TOP and a "page" extra of 2, after calling setLogin(true)
 * to set the login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.home.MainActivity;

/**
 * 活动列表
 */
public class JumpToactivity_getactivitylistpage extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("page", 2);
        return intent;
    }
}
