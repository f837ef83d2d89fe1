package cn.lanlarex.meeting;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Route target of JumpToShortRentMeetOrderConfirm: opens with its title in the head bar (PayHandler
 * makes its pay dialogs non-cancelable here).
 */
public class ShortRentMeetOrderConfirmActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.meet_order_confirm_title);
    }
}
