/*
 * Contract shared by the channel requests and by AbstractJob, which forwards each call to the
 * request it picked. build carries the type and app id before either oninit.
 */
package com.pelsanor.app.sdk.open;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pelsanor.app.sdk.open.req.IResponseHandleListener;

import java.util.HashMap;

/**
 * 请求接口
 * **/
public interface IRequest {

	/**
	 * 参数调用
	 * **/
	public void build(IGenreType type , String appid);
	
	/**
	 * 初始化
	 * **/
	public void oninit(Activity context);

	public void oninit(Activity context,IResponseHandleListener iResponseHandle);

	/**
	 * 支付接口
	 * ***/
	public void onPay();

	/**
	 * 分享的接口
	 * ***/
	public void onShare(String title, String content, String url,
			Bitmap bitmap, boolean isWxFriend);

	/**
	 * 登录注册接口
	 */
	public void onEntry(HashMap<String, Object> data);

}
