/*
 * Returns an explicit Intent for CompanyCreateActivity after setting the login flag, so
 * startActiviy routes a BaseActivity caller through checkLogin.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.company.activity.CompanyCreateActivity;

public class JumpToCompanyCreate extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity,CompanyCreateActivity.class);
        return intent;
    }
}
