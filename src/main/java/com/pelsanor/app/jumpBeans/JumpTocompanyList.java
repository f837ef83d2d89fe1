/*
 * Opens the company list screen for a jump and calls setLogin(true) first, so this jump carries
 * the login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.company.activity.CompanyListActivity;

/**
 * 公司列表
 */
public class JumpTocompanyList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, CompanyListActivity.class);
    }
}
