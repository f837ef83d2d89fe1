/*
 * Opens the same short-rent desk screen as JumpToShortRentDesk, with the login flag set through
 * setLogin(true).
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.lease.JBShortRentDeskActivity;

/**
 * 短租实现工位预定
 */
public class JumpTobookingStation extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, JBShortRentDeskActivity.class);
    }
}
