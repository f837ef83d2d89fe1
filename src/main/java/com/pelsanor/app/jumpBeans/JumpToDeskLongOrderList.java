/*
 * Opens DeskLongOrderListActivity; because jump sets the login flag, a BaseActivity caller starts
 * it only from the checkLogin callback.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.lease.DeskLongOrderListActivity;

public class JumpToDeskLongOrderList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity,DeskLongOrderListActivity.class);
        return intent;
    }
}
