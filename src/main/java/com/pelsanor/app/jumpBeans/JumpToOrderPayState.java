/*
 * Builds a plain Intent for OrderPayStateActivity and flags the route as login-gated; url
 * parameters are left to the base class.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.lease.OrderPayStateActivity;

public class JumpToOrderPayState extends JumpJellyBeanVo {


    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity,OrderPayStateActivity.class);
        return intent;
    }
}
