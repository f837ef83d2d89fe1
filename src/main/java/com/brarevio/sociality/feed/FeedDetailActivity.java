package com.brarevio.sociality.feed;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Route "feedDetails" (and the notices' comment route): a post with its comments (plain screen: opens and shows its title).
 */
public class FeedDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.feed_detail_title);
    }
}
