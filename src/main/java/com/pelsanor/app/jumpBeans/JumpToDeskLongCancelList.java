/*
 * Sets the login flag and targets DeskLongCancelListActivity, matching JumpToCancelRentList, so
 * either route opens the same screen from a url.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.lease.DeskLongCancelListActivity;

public class JumpToDeskLongCancelList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity,DeskLongCancelListActivity.class);
        return intent;
    }
}
