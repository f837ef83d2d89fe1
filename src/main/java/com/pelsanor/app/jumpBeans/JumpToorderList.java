/*
 * Opens the order list screen for a jump and calls setLogin(true) first, setting the login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.OrderListActivity;

/**
 *  全部订单
 */
public class JumpToorderList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, OrderListActivity.class);
    }
}
