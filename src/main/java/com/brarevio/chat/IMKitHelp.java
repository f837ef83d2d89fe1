package com.brarevio.chat;

import android.content.Context;

import cn.lanlarex.www.utils.SPUtils;

import io.rong.imkit.RongIM;

/**
 * Sets up the IM kit and connects it as the logged-in user.
 */
public class IMKitHelp {
    public static void init(Context context) {
        RongIM.init(context);
        connect(context);
    }

    /** Connects as the stored user; nothing while logged out. */
    public static void connect(Context context) {
        if ((Boolean) SPUtils.get(context, "USER_INFO", "USER_INFO_ISLOGIN", false)) {
            RongIM.connect((String) SPUtils.get(context, "USER_INFO", "USER_INFO_UID", ""));
        }
    }
}
