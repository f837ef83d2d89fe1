/*
 * Opens the company permission screen and passes it the "companyId" read from the jump uri; no
 * login flag is set.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.company.activity.CompanyPermissionActivity;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

/**
 *  分配权限
 */
public class JumpTocompany_accountAuth extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        HashMap<String, String> urlParameter = JBInterceptor.getInstance().getUrlParameter(uri);
        Intent intent = new Intent(context,CompanyPermissionActivity.class);
        // When the uri has no companyId, the map returns null and the extra is stored as null.
        intent.putExtra("companyId",urlParameter.get("companyId"));
        return intent;
    }
}
