package com.brarevio.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarevio.chat.IMKitHelp;
import com.lanlarex.jbInterceptor.JBInterceptor;

import cn.lanlarex.businessbase.utils.NoticeServer;

/**
 * The app's own requests to the chat: "&lt;package&gt;.action.onRequestConn" (sent after a login) connects the
 * IM as the user, "&lt;package&gt;.action.onRequestLogin" (the IM needs a login) opens the login route.
 * The push receiver's "UW_USER_NOTICE_UNREADCOUNT" (a notice arrived) goes on to NoticeServer's observers.
 */
public class NoticeBroadCastReceiver extends BroadcastReceiver {
    public static final String onRequestConnActionFormat = "%s.action.onRequestConn";
    public static final String onRequestLoginActionFormat = "%s.action.onRequestLogin";
    public static String onRequestConnAction;
    public static String onRequestLoginAction;
    public static final String UNREAD_COUNT_ACTION = "UW_USER_NOTICE_UNREADCOUNT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(String.format(onRequestConnActionFormat, context.getPackageName()))) {
            IMKitHelp.connect(context);
        } else if (action.equals(String.format(onRequestLoginActionFormat, context.getPackageName()))) {
            JBInterceptor.getInstance().interceptUri(context, JBInterceptor.getInstance().getSchema() + "login", 5, true);
        } else if (action.equals(UNREAD_COUNT_ACTION)) {
            NoticeServer.getInstance().status(1);
        }
    }
}
