/*
 * Opens the user info screen for a jump and calls setLogin(true) first, so this jump carries the
 * login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.personal.activity.UserInfoActivity;

/**
 *   设置个人信息
 */
public class JumpToUserInfo extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, UserInfoActivity.class);
    }
}
