/*
 * Opens the company creation screen for a jump and calls setLogin(true) first, so this jump
 * carries the login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.company.activity.CompanyCreateActivity;

/**
 * 创建企业
 */
public class JumpTocompany_create extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, CompanyCreateActivity.class);
    }
}
