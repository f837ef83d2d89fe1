/*
 * Stand-in for the old Weibo share SDK's com.sina.weibo.sdk.api.share.IWeiboShareAPI (vendor jar,
 * not on Maven Central); WeiboShareSDK creates the stand-in implementation.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    boolean sendRequest(Activity activity, BaseRequest request);
}
