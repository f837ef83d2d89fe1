/*
 * Base for channel jobs: build records the channel type and app id, and oninit maps the type to a
 * QQ, Sina or WeChat request through the JobRequest factory and then initialises that request.
 * onPay, onShare and onEntry forward to the chosen request. The IJob lifecycle methods are left to
 * subclasses. Call build before oninit, and oninit before the forwarding methods.
 */
package com.pelsanor.app.sdk.open;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pelsanor.app.sdk.open.req.IResponseHandleListener;

import java.util.HashMap;

public abstract class AbstractJob implements IRequest, IJob {

	/**
	 * Set by build and read by both oninit methods to choose the request.
	 */
	public IGenreType type;// 渠道

	public JobRequest jobrquest;// 请求

	protected IRequest request;// 请求接口

	private String appid;

	/**
	 * 初始化当前执行的渠道
	 */
	@Override
	public void build(IGenreType type, String appid) {
		this.type = type;
		this.appid = appid;
	}

	/**
	 * 初始化
	 */
	@Override
	public void oninit(Activity context) {

		// The shared factory instance; each Create method returns the request class's getInstance
		// result.
		jobrquest = JobRequest.getInstance();

		// A null type, left over when build was never called, throws here. blog, copy, send and
		// refresh have no request: nothing is built and the calls below do nothing.
		switch (type) {
		case qq:
			request = jobrquest.CreateQQRequest();
			break;
		case qzone:
			request = jobrquest.CreateQQRequest();
			break;
		case tencentweibo:
			request = jobrquest.CreateQQRequest();
			break;
		case sinaweibo:
			request = jobrquest.CreateSinaRequest();
			break;
		case wechat:
			request = jobrquest.CreateWeChatRequest();
			break;
		case wechatfavorite:
			request = jobrquest.CreateWeChatRequest();
			break;
		case wechatmoments:
			request = jobrquest.CreateWeChatRequest();
			break;
		default:
			request = null;
			return;
		}
		
		// Forwarding the original type lets one request tell apart channels that share it, such as
		// wechat and wechatmoments.
		request.build(type, appid);

		request.oninit(context);

	}

	@Override
	public void oninit(Activity context,
			IResponseHandleListener iResponseHandle) {

		// Same mapping as the one-argument form, but the handler is passed on to the request's
		// oninit.
		jobrquest = JobRequest.getInstance();

		switch (type) {
		case qq:
			request = jobrquest.CreateQQRequest();
			break;
		case qzone:
			request = jobrquest.CreateQQRequest();
			break;
		case tencentweibo:
			request = jobrquest.CreateQQRequest();
			break;
		case sinaweibo:
			request = jobrquest.CreateSinaRequest();
			break;
		case wechat:
			request = jobrquest.CreateWeChatRequest();
			break;
		case wechatfavorite:
			request = jobrquest.CreateWeChatRequest();
			break;
		case wechatmoments:
			request = jobrquest.CreateWeChatRequest();
			break;
		default:
			request = null;
			return;
		}
		
		request.build(type, appid);
		
		request.oninit(context, iResponseHandle);

	}
	
	
	

	@Override
	public void onPay() {

		// The request is null before oninit or after an unsupported type, and then the call does
		// nothing.
		if (request != null)
			request.onPay();

	}

	/**
	 * 分享
	 */
	@Override
	public void onShare(String title, String content, String url,
			Bitmap bitmap, boolean isWxFriend) {
		if (request != null)
			request.onShare(title, content, url, bitmap, isWxFriend);
	}

	@Override
	public void onEntry(HashMap<String, Object> data) {

		if (request != null)
			request.onEntry(data);

	}
}
