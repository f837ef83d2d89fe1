/*
 * Opens OrderPayActivity; since jump sets the login flag, a BaseActivity caller reaches it only
 * after checkLogin calls back.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.orderbase.pay.OrderPayActivity;

public class JumpToOrderPay extends JumpJellyBeanVo {


    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity,OrderPayActivity.class);
        return intent;
    }
}
