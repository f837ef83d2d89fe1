/*
 * Opens ApplyCancelRentActivity as a login-gated route; url and isNewFlag are ignored here,
 * leaving parameters to the base class.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.lease.ApplyCancelRentActivity;

public class JumpToApplyCancelRent extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity, ApplyCancelRentActivity.class);
        return intent;
    }
}
