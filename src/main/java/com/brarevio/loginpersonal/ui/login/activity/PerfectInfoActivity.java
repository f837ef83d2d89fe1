package com.brarevio.loginpersonal.ui.login.activity;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Asks a new user to complete the profile; opened after a login that is not a simple one (extra "isBack").
 */
public class PerfectInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.login_perfect_info);
    }
}
