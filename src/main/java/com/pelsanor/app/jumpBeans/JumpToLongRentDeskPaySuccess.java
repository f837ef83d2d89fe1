/*
 * Login-gated route to LongRentDeskPaySuccessActivity; setLogin runs in jump, before startActiviy
 * checks isLogin, so the flag is already set.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.lease.activity.LongRentDeskPaySuccessActivity;

public class JumpToLongRentDeskPaySuccess extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity,LongRentDeskPaySuccessActivity.class);
        return intent;
    }
}
