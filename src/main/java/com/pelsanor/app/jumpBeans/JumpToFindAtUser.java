/*
 * Builds a bare Intent for FindAtUserListActivity after flagging the route as login-gated; url and
 * isNewFlag are not read here.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.social.FindAtUserListActivity;

public class JumpToFindAtUser extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity, FindAtUserListActivity.class);
        return intent;
    }
}
