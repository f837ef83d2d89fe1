package cn.lanlarex.meeting;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Route target of JumpToMeetingOrderDetail: opens with its title in the head bar.
 */
public class MeetOrderDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.route_meeting_order_detail);
    }
}
