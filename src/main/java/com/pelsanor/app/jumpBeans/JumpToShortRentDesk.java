/*
 * Opens the short-rent desk order screen for a jump and calls setLogin(true) first, so this jump
 * carries the login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.lease.JBShortRentDeskActivity;

/**
 *  短租工位下单页面
 */
public class JumpToShortRentDesk extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, JBShortRentDeskActivity.class);
    }
}
