package com.pelsanor.app;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

/**
 * Route target of JumpToRefundList: opens with its title in the head bar.
 */
public class RefundListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.route_refunds);
    }
}
