/*
 * Opens the long-rent desk order confirmation screen and calls setLogin(true) first; the uri is
 * not read.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.lease.activity.LongRentDeskOrderConfirmActivity;

/**
 *  长租工位下单
 */
public class JumpTolongRentDeskConfirmOrder extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, LongRentDeskOrderConfirmActivity.class);
    }
}
