/*
 * Login-gated route to OrderCompanyActivity; jump ignores the url and returns a new explicit
 * Intent on every call.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.meetinganddesk.OrderCompanyActivity;

public class JumpToOrderCompany extends JumpJellyBeanVo {


    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        return new Intent(activity, OrderCompanyActivity.class);
    }
}
