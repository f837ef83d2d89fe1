/*
 * Opens the coupon list after setting the login flag, and lets the uri pick the navigation mode
 * through "navigationType".
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarevio.coupon.CouponListActivity;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

/**
 * 优惠券列表
 */
public class JumpTocouponList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        HashMap<String, String> params = JBInterceptor.getInstance().getUrlParameter(uri);
        // "replace" sets isReplace to true and any other value sets it to false; without the key,
        // isReplace keeps its current value.
        if (params != null && params.containsKey("navigationType")) {
            isReplace = TextUtils.equals(params.get("navigationType"), "replace");
        }

        return new Intent(context, CouponListActivity.class);
    }
}
