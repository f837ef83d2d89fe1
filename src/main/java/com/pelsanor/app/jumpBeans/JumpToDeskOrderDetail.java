/*
 * Login-gated route to NBDeskOrderDetailActivity; jump itself puts no extras on the Intent,
 * leaving url handling to the base class.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.lease.NBDeskOrderDetailActivity;

public class JumpToDeskOrderDetail extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        return new Intent(activity, NBDeskOrderDetailActivity.class);
    }
}
