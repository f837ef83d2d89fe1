/*
 * Route to ActiveOrderListActivity; setLogin(true) runs inside jump, before startActiviy reads
 * isLogin, so a BaseActivity caller checks login first.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.active.ActiveOrderListActivity;

public class JumpToActivitesOrderList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity, ActiveOrderListActivity.class);
        return intent;
    }
}
