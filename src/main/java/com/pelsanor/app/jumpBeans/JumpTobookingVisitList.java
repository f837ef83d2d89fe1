/*
 * Opens MyOrderActivity with an "item" extra of 1 and calls setLogin(true) first;
 * JumpTobookingVisitorList opens the same screen with "item" 0.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.visit.MyOrderActivity;

/**
 *  拜访列表
 */
public class JumpTobookingVisitList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("item",1);
        return intent;
    }
}
