/*
 * Callback that receives the newly created QQ, WeChat or Weibo client object once a request's init
 * completes.
 */
package com.pelsanor.app.sdk.open.req;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

public interface IResponseHandleListener {
	void onResponse(Tencent mTencent);
	void onResponse(IWXAPI mWeiXin);
	void onResponse(IWeiboShareAPI mWeiboShareAPI);
}
