package io.rong.imkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for RongCloud IM kit's RongIM (vendor SDK, not served by Maven Central), members the app calls
 * only. There is no IM server: from init on, a chat message reaches the app as an ACTION_RECEIVE_MESSAGE
 * broadcast inside the app with the sender's id (EXTRA_SENDER_ID) and the text (EXTRA_CONTENT). Each goes to
 * the receive listener and, unless that listener handled it, counts as unread for its sender; the unread
 * listener gets each new total. Opening a sender's chat reads their messages (there is no chat screen).
 * Connecting does nothing.
 */
public class RongIM {
    public static final String ACTION_RECEIVE_MESSAGE = "io.rong.imkit.RECEIVE_MESSAGE";
    public static final String EXTRA_SENDER_ID = "senderUserId";
    public static final String EXTRA_CONTENT = "content";

    private static final RongIM instance = new RongIM();
    private static RongIMClient.OnReceiveMessageListener sReceiveListener;
    private OnReceiveUnreadCountChangedListener mUnreadListener;
    private Context mContext;
    private final Map<String, Integer> mUnread = new HashMap<>();

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message message = new Message(intent.getStringExtra(EXTRA_SENDER_ID), intent.getStringExtra(EXTRA_CONTENT));
            if (sReceiveListener != null && sReceiveListener.onReceived(message, 0)) {
                return;
            }
            Integer count = mUnread.get(message.getSenderUserId());
            mUnread.put(message.getSenderUserId(), count == null ? 1 : count + 1);
            notifyUnread();
        }
    };

    /** Starts listening for messages; once per running app (a new app starts with nothing unread). */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (instance.mContext == app) {
            return;
        }
        instance.mContext = app;
        instance.mUnread.clear();
        IntentFilter filter = new IntentFilter(ACTION_RECEIVE_MESSAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(instance.mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(instance.mReceiver, filter);
        }
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        sReceiveListener = listener;
    }

    /** Calls the listener at once with the current unread count, as the SDK does, then on each change. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener) {
        mUnreadListener = listener;
        notifyUnread();
    }

    public static void connect(String userId) {
    }

    /** Opens the chat with that user, which reads their messages. */
    public void startPrivateChat(Context context, String targetUserId, String title) {
        if (mUnread.remove(targetUserId) != null) {
            notifyUnread();
        }
    }

    private void notifyUnread() {
        if (mUnreadListener == null) {
            return;
        }
        int total = 0;
        for (int count : mUnread.values()) {
            total += count;
        }
        mUnreadListener.onMessageIncreased(total);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }
}
