/*
 * Flags the route as login-gated and builds an explicit Intent for RentHourCouponActivity; jump
 * itself adds no extras.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.meetinganddesk.RentHourCouponActivity;

public class JumpToRentHourCoupon extends JumpJellyBeanVo {


    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity, RentHourCouponActivity.class);
        return intent;
    }
}
