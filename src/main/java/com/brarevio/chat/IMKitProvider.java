package com.brarevio.chat;

import android.app.Activity;

import io.rong.imkit.RongIM;

/**
 * The IM kit as the home screen uses it: init(activity) gives the provider for that screen.
 */
public class IMKitProvider {
    private static IMKitProvider instance;

    public static synchronized IMKitProvider init(Activity activity) {
        if (instance == null) {
            instance = new IMKitProvider();
        }
        return instance;
    }

    /** Hands the unread count of the conversations to the listener, now and on each change. */
    public void initUnreadMessage(RongIM.OnReceiveUnreadCountChangedListener listener) {
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(listener);
    }
}
