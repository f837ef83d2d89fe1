/*
 * Opens the workstation map screen with no extras, no flags and no login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.map.WorkstageMapActivity;

/**
 *  工位地图
 */
public class JumpTositeMap extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
       return new Intent(context, WorkstageMapActivity.class);
    }
}
