package cn.lanlarex.lease.activity;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Route target of JumpTolongRentDeskConfirmOrder: opens with its title in the head bar.
 */
public class LongRentDeskOrderConfirmActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.route_long_rent_desk_confirm);
    }
}
