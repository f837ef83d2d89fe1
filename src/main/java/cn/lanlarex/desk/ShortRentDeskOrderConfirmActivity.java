package cn.lanlarex.desk;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Route target of JumpToShortRentDeskOrderConfirm: opens with its title in the head bar.
 */
public class ShortRentDeskOrderConfirmActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.route_short_rent_desk_confirm);
    }
}
