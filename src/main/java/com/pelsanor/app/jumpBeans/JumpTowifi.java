package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.wifi.WifiAuthActivity;

/**
 * 连接wifi
 */
public class JumpTowifi extends JumpJellyBeanVo {
    /**
     * Opens the wifi authentication screen for a jump and calls setLogin(true) first, setting the
     * login flag.
     */
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, WifiAuthActivity.class);
    }
}
