/*
 * Opens the custom user tag screen for a jump and calls setLogin(true) first; the uri and push
 * flag are not read.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.login.activity.UserTagCustomActivity;

/**
 * 自定义用户标签
 */
public class JumpToUserTagCustom extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, UserTagCustomActivity.class);
    }
}
