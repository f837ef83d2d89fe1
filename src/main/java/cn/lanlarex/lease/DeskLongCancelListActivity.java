package cn.lanlarex.lease;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Route target of JumpToCancelRentList, JumpToDeskLongCancelList: opens with its title in the head bar.
 */
public class DeskLongCancelListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.route_desk_long_cancel_list);
    }
}
