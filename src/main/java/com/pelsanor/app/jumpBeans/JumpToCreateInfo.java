/*
 * Login-gated route whose jump builds an Intent for GroupCreateNewsActivity with no extras; query
 * parameters are handled by the base class.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.social.GroupCreateNewsActivity;

public class JumpToCreateInfo extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity, GroupCreateNewsActivity.class);
        return intent;
    }
}
