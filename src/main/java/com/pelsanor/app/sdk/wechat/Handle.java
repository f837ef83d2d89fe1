package com.pelsanor.app.sdk.wechat;

import android.graphics.Bitmap;

import com.pelsanor.app.sdk.help.Contents;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

/**
 * Sends web-page shares and sign-in requests to the WeChat client (WeChatRequest checks that it is
 * there first). flag: Contents.state_friend_circle moments, state_collect_circle favourites,
 * otherwise a chat.
 */
public class Handle {
    private static Handle instance;

    private Handle() {
    }

    public static synchronized Handle getInstance() {
        if (instance == null) {
            instance = new Handle();
        }
        return instance;
    }

    public void onFriendsShare(IWXAPI api, String title, String content, String url, Bitmap bitmap, int flag) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = content;
        if (bitmap != null) {
            message.setThumbImage(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        if (flag == Contents.state_friend_circle) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (flag == Contents.state_collect_circle) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
    }

    /** WeChat Pay is not used here; orders are paid through com.pelsanor.app.pay. */
    public void onPay(IWXAPI api) {
    }

    /** Sign in with WeChat; "state" of the map, when given, comes back with the answer. */
    public void onEntry(IWXAPI api, HashMap<String, Object> map) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = map != null && map.get("state") != null ? String.valueOf(map.get("state")) : "login";
        api.sendReq(req);
    }
}
