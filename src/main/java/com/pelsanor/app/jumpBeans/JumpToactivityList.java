/*
 * Opens MainActivity with no extras, no flags and no login flag, whatever the uri or push flag
 * holds.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.home.MainActivity;

/**
 * 活动列表
 */
public class JumpToactivityList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        return new Intent(context, MainActivity.class);
    }
}
