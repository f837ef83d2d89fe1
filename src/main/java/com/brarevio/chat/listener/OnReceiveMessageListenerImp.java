package com.brarevio.chat.listener;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Received chat messages: the app leaves each to the IM kit (its notification and unread count).
 */
public class OnReceiveMessageListenerImp implements RongIMClient.OnReceiveMessageListener {
    private static OnReceiveMessageListenerImp instance;

    public static synchronized OnReceiveMessageListenerImp getInstance(Context context) {
        if (instance == null) {
            instance = new OnReceiveMessageListenerImp();
        }
        return instance;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        return false;
    }
}
