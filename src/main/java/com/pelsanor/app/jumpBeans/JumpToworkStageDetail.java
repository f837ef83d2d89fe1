package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.lease.activity.LongRentWorkstageDetailActivity;

/**
 *  工位详情
 */
public class JumpToworkStageDetail extends JumpJellyBeanVo {
    /**
     * Opens the long-rent workstation detail screen for a jump and calls setLogin(true) first; the
     * uri is not read.
     */
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, LongRentWorkstageDetailActivity.class);
    }
}
