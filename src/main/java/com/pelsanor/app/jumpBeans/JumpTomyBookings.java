/*
 * Opens the place order list screen for a jump and calls setLogin(true) first, setting the login
 * flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.place.PlaceOrderListActivity;

/**
 * 我的预定
 */
public class JumpTomyBookings extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, PlaceOrderListActivity.class);
    }
}
