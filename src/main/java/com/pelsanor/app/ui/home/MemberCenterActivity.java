package com.pelsanor.app.ui.home;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * The member centre: opens with its title in the head bar (JBCustomInterceptor opens no other page
 * from here).
 */
public class MemberCenterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.member_center_title);
    }
}
