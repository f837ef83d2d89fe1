/*
 * Returns an Intent for MeetOrderDetailActivity and marks the route as needing login; no extras
 * are added here.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.meeting.MeetOrderDetailActivity;

public class JumpToMeetingOrderDetail extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        return new Intent(activity,MeetOrderDetailActivity.class);
    }
}
