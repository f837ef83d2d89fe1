/*
 * Singleton QQ target whose share and sign-in both only broadcast "not found" through
 * QBroadcastReceiver; payment does nothing.
 */
package com.pelsanor.app.sdk.qq.handle;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pelsanor.app.sdk.help.QBroadcastReceiver;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

/**
 * Tencent Weibo: the service is closed and no client takes shares or sign-ins, so both end as
 * "not found".
 */
public class Blog implements IGenre {
    private static Blog instance;
    /**
     * Set by oninit and handed to each broadcast; it is null until oninit runs.
     */
    private Activity activity;

    private Blog() {
    }

    public static synchronized Blog getInstance() {
        if (instance == null) {
            instance = new Blog();
        }
        return instance;
    }

    @Override
    public void oninit(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFriendsShare(Tencent mTencent, String title, String url, Bitmap bitmap, int flag) {
        // The title, link, bitmap and flag are ignored.
        QBroadcastReceiver.getInstance().sendonNotFoundListener(null, activity);
    }

    /**
     * No payment happens here, so nothing is broadcast and the caller hears no outcome.
     */
    @Override
    public void onPay(Tencent mTencent) {
    }

    @Override
    public void onEntry(Tencent mTencent, HashMap<String, Object> map) {
        QBroadcastReceiver.getInstance().sendonNotFoundListener(null, activity);
    }
}
