/*
 * Opens the scan screen with SINGLE_TOP, so a scan screen already on top is reused rather than
 * stacked; the login flag is set.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.opendoor.ScanActivity;

/**
 * 扫一扫
 */
public class JumpToqrcode extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        Intent intent = new Intent(context, ScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
