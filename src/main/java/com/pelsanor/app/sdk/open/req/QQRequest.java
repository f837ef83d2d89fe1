/*
 * A lazily created singleton that wraps the QQ client behind the common request interface. build
 * stores the genre and app id. oninit then uses them to create the static Tencent client and to
 * set up the qq Handle singleton. Pay and entry calls pass that client to the Handle. build must
 * run before oninit, because oninit reads both fields.
 */
package com.pelsanor.app.sdk.open.req;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pelsanor.app.sdk.open.IGenreType;
import com.pelsanor.app.sdk.open.IRequest;
import com.pelsanor.app.sdk.qq.Handle;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

public class QQRequest implements IRequest{
	/**
	 * This is static, so every caller sees the client from the most recent oninit. It is null
	 * until oninit has run.
	 */
	public static Tencent mTencent;
	
	private static QQRequest qq=null;
	
	private IGenreType type;
	private String appid;
	private Activity activity;
	
	private QQRequest(){
	}
	public static QQRequest getInstance(){
		if(null==qq)
			qq=new QQRequest();
		return qq;
	}

	@Override
	public void build(IGenreType type,String appid) {
		this.type=type;
		this.appid=appid;
	}
	
	@Override
	public void oninit(Activity activity) {
		this.activity=activity;
		mTencent=Tencent.createInstance(appid,activity);
		// The genre is given to the Handle before its oninit, because Handle chooses its handler
		// from that genre.
		Handle.getInstance().build(type);
		Handle.getInstance().oninit(activity);
	}
	@Override
	public void oninit(Activity activity, IResponseHandleListener listener) {
		this.activity=activity;
		mTencent=Tencent.createInstance(appid,activity);
		Handle.getInstance().build(type);
		Handle.getInstance().oninit(activity);
		// The listener is called only after the client exists and the Handle is initialised.
		listener.onResponse(mTencent);
	}
	@Override
	public void onShare(String title, String content, String targehUrl,
			Bitmap bitmap,boolean isWxFriend) {
		
	}
	@Override
	public void onPay() {
		Handle.getInstance().onPay(mTencent);
	}
	@Override
	public void onEntry(HashMap<String, Object> map) {
		Handle.getInstance().onEntry(mTencent, map);
	}
}
