package com.pelsanor.app.social;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Route "FindAtUser": choose members to mention or add (plain screen: opens and shows its title).
 */
public class FindAtUserListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.find_at_user_title);
    }
}
