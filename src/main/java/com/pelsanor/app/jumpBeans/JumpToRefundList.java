/*
 * Login-gated route to RefundListActivity; jump reads neither url nor isNewFlag and adds no extras
 * to the Intent it returns.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.RefundListActivity;

public class JumpToRefundList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity,RefundListActivity.class);
        return intent;
    }
}
