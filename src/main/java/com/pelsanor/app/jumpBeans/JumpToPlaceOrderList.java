/*
 * Returns a new Intent for PlaceOrderListActivity on each call and marks the route as requiring
 * login before the start.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.place.PlaceOrderListActivity;

public class JumpToPlaceOrderList extends JumpJellyBeanVo {


    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity,PlaceOrderListActivity.class);
        return intent;
    }
}
