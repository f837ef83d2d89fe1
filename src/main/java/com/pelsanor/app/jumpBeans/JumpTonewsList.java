/*
 * Opens the news screen with no extras, no flags and no login flag, whatever the uri holds.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.home.NewsActivity;

/**
 * 资讯列表
 */
public class JumpTonewsList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        return new Intent(context, NewsActivity.class);
    }
}
