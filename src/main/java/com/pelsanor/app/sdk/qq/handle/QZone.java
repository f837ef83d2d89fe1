/*
 * Singleton QQ target that shares a link to QZone through the QQ client and signs in with QQ, like
 * QQMsg but with QZone's share keys. oninit must run first to store the activity and prepare
 * QZoneService and AuthService.
 */
package com.pelsanor.app.sdk.qq.handle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.pelsanor.app.sdk.help.QBroadcastReceiver;
import com.pelsanor.app.sdk.qq.AppConstants;
import com.pelsanor.app.sdk.qq.handle.help.AuthService;
import com.pelsanor.app.sdk.qq.handle.help.QZoneService;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shares to QZone (through the QQ client) and signs in with QQ; outcomes as in QQMsg.
 */
public class QZone implements IGenre {
    private static QZone instance;
    private Activity activity;

    private QZone() {
    }

    public static synchronized QZone getInstance() {
        if (instance == null) {
            instance = new QZone();
        }
        return instance;
    }

    @Override
    public void oninit(Activity activity) {
        this.activity = activity;
        QZoneService.getInstance().init(activity);
        AuthService.getInstance().init(activity);
    }

    @Override
    public void onFriendsShare(Tencent mTencent, String title, String url, Bitmap bitmap, int flag) {
        // A QZone share needs the QQ client; without it, the caller gets a not-found broadcast
        // instead.
        if (!mTencent.isQQInstalled(activity)) {
            QBroadcastReceiver.getInstance().sendonNotFoundListener(null, activity);
            return;
        }
        Bundle params = new Bundle();
        params.putInt(AppConstants.QZone.SHARE_TO_QZONE_KEY_TYPE, flag);
        params.putString(AppConstants.QZone.SHARE_TO_QQ_TITLE, title);
        // The title doubles as the summary, so the share shows no separate description.
        params.putString(AppConstants.QZone.SHARE_TO_QQ_SUMMARY, title);
        params.putString(AppConstants.QZone.SHARE_TO_QQ_TARGET_URL, url);
        // The image address list is sent empty, so the share carries no picture.
        params.putStringArrayList(AppConstants.QZone.SHARE_TO_QQ_IMAGE_URL, new ArrayList<String>());
        // QZoneService's listener gets QQ's answer to the share.
        mTencent.shareToQzone(activity, params, QZoneService.getInstance().getMqqShareListener());
    }

    /** QZone takes no payments; orders are paid through com.pelsanor.app.pay. */
    @Override
    public void onPay(Tencent mTencent) {
    }

    @Override
    public void onEntry(Tencent mTencent, HashMap<String, Object> map) {
        // Same sign-in as QQMsg: the answer reaches AuthService's shared listener.
        mTencent.login(activity, "all", AuthService.getInstance().loginListener);
    }
}
