/*
 * Opens MyOrderActivity with an "item" extra of 0 and calls setLogin(true) first;
 * JumpTobookingVisitList opens the same screen with "item" 1.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.visit.MyOrderActivity;

/**
 *   访客列表
 */
public class JumpTobookingVisitorList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("item",0);
        return intent;
    }
}
