/*
 * Opens the profile screen for a jump and calls setLogin(true) first, setting the login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.personal.activity.ProfileActivity;

/**
 * 个人中心
 */
public class JumpToprofile extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, ProfileActivity.class);
    }
}
