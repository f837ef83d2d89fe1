/*
 * Opens the short-rent meeting room payment confirmation screen and calls setLogin(true) first;
 * the uri and push flag are not read.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.meeting.ShortRentMeetOrderConfirmActivity;

/**
 *  短租会议室支付页面
 */
public class JumpToShortRentMeetOrderConfirm extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, ShortRentMeetOrderConfirmActivity.class);
    }
}
