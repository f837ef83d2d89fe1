/*
 * Opens the place order confirmation screen for a jump and calls setLogin(true) first, so this
 * jump carries the login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.place.PlaceOrderConfirmActivity;

/**
 * 预定场地
 */
public class JumpTobookingSite extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, PlaceOrderConfirmActivity.class);
    }
}
