/*
 * Opens the system location source settings with request code 1 recorded; no login flag is set.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 系统定位设置
 */
public class JumpTosystemSettings extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        setRequestCode(1);
        return intent;
    }
}
