/*
 * Singleton QQ target for sharing a link to QQ friends and for signing in with QQ. oninit must run
 * first, since both actions use the activity it stores and the services it prepares.
 */
package com.pelsanor.app.sdk.qq.handle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.pelsanor.app.sdk.help.QBroadcastReceiver;
import com.pelsanor.app.sdk.qq.AppConstants;
import com.pelsanor.app.sdk.qq.handle.help.AuthService;
import com.pelsanor.app.sdk.qq.handle.help.QQMsgService;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

/**
 * Shares to QQ friends and signs in with QQ; the outcome reaches QBroadcastReceiver through the
 * services' listeners, a missing QQ as "not found".
 */
public class QQMsg implements IGenre {
    private static QQMsg instance;
    private Activity activity;

    private QQMsg() {
    }

    public static synchronized QQMsg getInstance() {
        if (instance == null) {
            instance = new QQMsg();
        }
        return instance;
    }

    @Override
    public void oninit(Activity activity) {
        this.activity = activity;
        QQMsgService.getInstance().init(activity);
        AuthService.getInstance().init(activity);
    }

    @Override
    public void onFriendsShare(Tencent mTencent, String title, String url, Bitmap bitmap, int flag) {
        // Without the QQ client, the share stops here with a not-found broadcast, so the caller
        // still hears an outcome.
        if (!mTencent.isQQInstalled(activity)) {
            QBroadcastReceiver.getInstance().sendonNotFoundListener(null, activity);
            return;
        }
        Bundle params = new Bundle();
        // flag picks the share type; the title and target link are the only content.
        params.putInt(AppConstants.qq.SHARE_TO_QQ_KEY_TYPE, flag);
        params.putString(AppConstants.qq.SHARE_TO_QQ_TITLE, title);
        params.putString(AppConstants.qq.SHARE_TO_QQ_TARGET_URL, url);
        // QQ's answer to the share goes to QQMsgService's listener.
        mTencent.shareToQQ(activity, params, QQMsgService.getInstance().getMqqShareListener());
    }

    /** QQ takes no payments here; orders are paid through com.pelsanor.app.pay. */
    @Override
    public void onPay(Tencent mTencent) {
    }

    @Override
    public void onEntry(Tencent mTencent, HashMap<String, Object> map) {
        // The answer goes to AuthService's listener, which drops it unless AuthService.init has
        // run, as oninit ensures.
        mTencent.login(activity, "all", AuthService.getInstance().loginListener);
    }
}
