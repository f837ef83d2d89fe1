package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.sociality.feed.FeedDetailActivity;

/**
 * The comment a notice is about ("company_commentDetails?companyCommentId=…", from UXJNoticeHolder): its post.
 */
public class JumpTocompany_commentDetails extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, FeedDetailActivity.class);
    }
}
