package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

/**
 * Stand-in for RongCloud IM kit's RongIM (vendor SDK, not served by Maven Central), members the app calls
 * only. There is no IM server here: no message ever arrives, connecting does nothing, the unread count is 0,
 * and startPrivateChat records the chat it was asked to open (no chat screen).
 */
public class RongIM {
    private static final RongIM instance = new RongIM();
    private String mChatTargetId;
    private String mChatTitle;

    /** Nothing to set up without an IM server. */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
    }

    /** Calls the listener at once with the current unread count, as the SDK does. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener) {
        listener.onMessageIncreased(0);
    }

    public static void connect(String userId) {
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        mChatTargetId = targetUserId;
        mChatTitle = title;
    }

    public String getChatTargetId() {
        return mChatTargetId;
    }

    public String getChatTitle() {
        return mChatTitle;
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }
}
