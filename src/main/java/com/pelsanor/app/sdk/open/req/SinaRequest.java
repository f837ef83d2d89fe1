/*
 * A lazily created singleton that wraps the Weibo share SDK behind the common request interface.
 * build keeps the genre and app id. oninit creates and registers the share API with them, passes
 * the launching intent to the activity when it can take Weibo responses, and then initialises the
 * sina Handle singleton. A share first checks that the Weibo app is installed and supports the
 * API; if not, it shows a toast and broadcasts a not-found notice. Pay is passed straight to the
 * Handle. build must come before oninit, and oninit before any share or pay call, because those
 * read the API field that oninit sets.
 */
package com.pelsanor.app.sdk.open.req;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import cn.lanlarex.www.sdk.R;

import com.pelsanor.app.sdk.help.Contents;
import com.pelsanor.app.sdk.help.QBroadcastReceiver;
import com.pelsanor.app.sdk.open.IGenreType;
import com.pelsanor.app.sdk.open.IRequest;
import com.pelsanor.app.sdk.sina.Handle;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.util.HashMap;

public class SinaRequest implements IRequest{
	private String TAG=SinaRequest.class.getSimpleName();
	private static SinaRequest sina=null;
	private IGenreType type;
	private String appid;
	private IWeiboShareAPI mWeiboShareAPI;
	private Activity activity;
	
	private SinaRequest(){
	}
	public static SinaRequest getInstance(){
		if(null==sina)
			sina=new SinaRequest();
		return sina;
	}
	@Override
	public void build(IGenreType type,String appid) {
		this.type = type;
		this.appid=appid;
	}
	@Override
	public void oninit(Activity activity) {
		this.activity=activity;
		// 创建微博分享接口实例
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, appid);
		// 注册到新浪微博
		mWeiboShareAPI.registerApp();
		// Only an activity that is still alive and implements the response callback receives the
		// intent; a finishing activity or any other type is skipped.
		if(!activity.isFinishing()
				&&activity instanceof IWeiboHandler.Response)
			mWeiboShareAPI.handleWeiboResponse(activity.getIntent(), (IWeiboHandler.Response)activity);
		// The Handle receives the activity along with the genre and app id kept from build.
		Handle.getInstance().oninit(activity, type, appid);
	}
	@Override
	public void oninit(Activity activity, IResponseHandleListener listener) {
		this.activity=activity;
		// 创建微博分享接口实例
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, appid);
		// 注册到新浪微博
		mWeiboShareAPI.registerApp();
		if(!activity.isFinishing()
				&&activity instanceof IWeiboHandler.Response)
			mWeiboShareAPI.handleWeiboResponse(activity.getIntent(), (IWeiboHandler.Response)activity);
		Handle.getInstance().oninit(activity, type, appid);
		// The listener fires only after registration and Handle setup have both finished.
		listener.onResponse(mWeiboShareAPI);
	}
	/**
	 * A true flag is sent as state_friend_circle and a false flag as state_send_circle. Nothing is
	 * shared when the Weibo app is missing or too old.
	 */
	@Override
	public void onShare(String title, String content, String targehUrl,
			Bitmap bitmap, boolean isWxFriend) {
		if(isSupportAPI())
			Handle.getInstance().onFriendsShare(mWeiboShareAPI, title,content,targehUrl, bitmap,isWxFriend?Contents.state_friend_circle:Contents.state_send_circle);
	}
	@Override
	public void onPay() {
		Handle.getInstance().onPay(mWeiboShareAPI);
	}
	@Override
	public void onEntry(HashMap<String, Object> map) {
	}
	
	// 判断 sdk 是否支持微博 api    isValible=true
 	private boolean isSupportAPI(){
            // This starts false, so only the branch with an installed, API-capable app returns
            // true.
            boolean isValible=false;
            if (mWeiboShareAPI.isWeiboAppInstalled()) {
            	if(mWeiboShareAPI.isWeiboAppSupportAPI())
            		isValible=true;
            	else{
            		// Here the app is present but cannot take API calls. The user sees a short
            		// toast, a not-found notice is broadcast with a null first argument, and false
            		// is returned.
            		Toast.makeText(activity, R.string.errcode_isweiboshare, Toast.LENGTH_SHORT).show();
            		QBroadcastReceiver.getInstance().sendonNotFoundListener(null,activity);
            	}
            }else{
            	// Here no Weibo app is installed. The same toast-and-broadcast path runs with a
            	// different message, and the result stays false.
            	Toast.makeText(activity, R.string.errcode_isweibo, Toast.LENGTH_SHORT).show();
            	QBroadcastReceiver.getInstance().sendonNotFoundListener(null,activity);
            }
            return isValible;
 	}
}
