package com.brarevio.chat.listener;

import android.app.Activity;

import cn.lanlarex.www.utils.SPUtils;

import io.rong.imkit.RongIM;

/**
 * Keeps the chats' unread count in USER_INFO_PUSH_COUNT, which the home screen adds to its notice badge.
 */
public class ConversationOnReceiveUnreadCountChangedListener implements RongIM.OnReceiveUnreadCountChangedListener {
    private final Activity mActivity;

    public ConversationOnReceiveUnreadCountChangedListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onMessageIncreased(int count) {
        SPUtils.put(mActivity, "USER_INFO", "USER_INFO_PUSH_COUNT", count);
    }
}
