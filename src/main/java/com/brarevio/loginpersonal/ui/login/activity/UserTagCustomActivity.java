/*
 * Opens the shared route layout with the user-tag title in the head bar, and does nothing more.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * The user's interest tags (route "UserTagCustom").
 */
public class UserTagCustomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.login_user_tag);
    }
}
