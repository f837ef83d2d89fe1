package com.chengjs.uw.select_photo;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Route target of JumpToPickOrTakeImage: opens with its title in the head bar.
 */
public class PickOrTakeImageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.route_pick_image);
    }
}
