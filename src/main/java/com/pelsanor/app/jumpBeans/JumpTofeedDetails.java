/*
 * Opens the feed detail screen for a jump and calls setLogin(true) first; the uri and push flag
 * are not read.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.sociality.feed.FeedDetailActivity;

/**
 * 会员动态详情
 */
public class JumpTofeedDetails extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, FeedDetailActivity.class);
    }
}
