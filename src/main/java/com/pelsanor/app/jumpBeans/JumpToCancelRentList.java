/*
 * Login-gated route to DeskLongCancelListActivity, the same target JumpToDeskLongCancelList
 * builds; neither adds extras of its own to the Intent.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.lease.DeskLongCancelListActivity;

public class JumpToCancelRentList extends JumpJellyBeanVo{
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity,DeskLongCancelListActivity.class);
        return intent;
    }
}
