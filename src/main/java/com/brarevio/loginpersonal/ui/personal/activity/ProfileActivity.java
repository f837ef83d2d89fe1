/*
 * Shows the shared route-target layout with only the profile title set in the head bar. Nothing
 * fills its content area.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * The user's profile (route "profile").
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.personal_profile);
    }
}
