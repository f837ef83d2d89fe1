package com.pelsanor.app.sdk.sina;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pelsanor.app.sdk.open.IGenreType;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

/**
 * Sends shares to the Weibo client (SinaRequest checks that it is there first). The Weibo post is
 * text: title, content and link in one line.
 */
public class Handle {
    private static Handle instance;
    private Activity activity;

    private Handle() {
    }

    public static synchronized Handle getInstance() {
        if (instance == null) {
            instance = new Handle();
        }
        return instance;
    }

    public void oninit(Activity activity, IGenreType type, String appid) {
        this.activity = activity;
    }

    public void onFriendsShare(IWeiboShareAPI api, String title, String content, String url, Bitmap bitmap, int flag) {
        TextObject text = new TextObject();
        text.text = TextUtils.join(" ", new String[]{title == null ? "" : title, content == null ? "" : content,
                url == null ? "" : url}).trim();
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = text;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        api.sendRequest(activity, request);
    }

    /** Weibo takes no payments; orders are paid through com.pelsanor.app.pay. */
    public void onPay(IWeiboShareAPI api) {
    }
}
