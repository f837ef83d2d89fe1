/*
 * A lazily created singleton that wraps the WeChat open SDK behind the common request interface.
 * build keeps only the app id. oninit creates the API client with signature checking off,
 * registers the app id, and passes the launching intent to the activity if it handles WeChat
 * events. Share and entry calls run only after isSupportAPI confirms that WeChat is installed and
 * reports at least TIMELINE_SUPPORTED_VERSION; on failure the user sees a long toast and a
 * not-found broadcast is sent. Pay goes to the wechat Handle without that check.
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
import com.pelsanor.app.sdk.wechat.Handle;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WeChatRequest implements IRequest {
	private static final String TAG=WeChatRequest.class.getSimpleName();
//	IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api;
	
	private static WeChatRequest wechat=null;
	private String appid;
	private IGenreType type;
	private Activity activity;
	
//	微信朋友圈
	private final static int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	private WeChatRequest(){
	}
	public static WeChatRequest getInstance(){
		if(null==wechat)
			wechat=new WeChatRequest();
		return wechat;
	}
	
	@Override
	public void build(IGenreType type,String appid) {
		// The genre argument is ignored here; oninit uses only the app id.
		this.appid=appid;
	}
	
	@Override
	public void oninit(Activity activity) {
		this.activity=activity;
		api=WXAPIFactory.createWXAPI(activity,appid,false);
		api.registerApp(appid);
		// There is no isFinishing check here, so any activity that implements the event handler
		// receives the intent.
		if(activity instanceof IWXAPIEventHandler)
			api.handleIntent(activity.getIntent(), (IWXAPIEventHandler)activity);
	}
	
	@Override
	public void oninit(Activity activity, IResponseHandleListener listener) {
		this.activity=activity;
		api=WXAPIFactory.createWXAPI(activity,appid,false);
		api.registerApp(appid);
		if(activity instanceof IWXAPIEventHandler)
			api.handleIntent(activity.getIntent(), (IWXAPIEventHandler)activity);
		// The listener gets the client only after it is registered.
		listener.onResponse(api);
	}
	
	/**
	 * A true flag maps to state_friend_circle (the moments) and a false flag to state_send_circle.
	 */
	@Override
	public void onShare(String title, String content, String targehUrl,
			Bitmap bitmap,boolean isWxFriend) {
		if(isSupportAPI())
			Handle.getInstance().onFriendsShare(api,title,content,targehUrl,bitmap, (isWxFriend?Contents.state_friend_circle:Contents.state_send_circle));
	}
	@Override
	public void onPay() {
		Handle.getInstance().onPay(api);
	}
	@Override
	public void onEntry(HashMap<String, Object> map) {
		// Entry, like share, depends on the install and version check; pay does not.
		if(isSupportAPI())
			Handle.getInstance().onEntry(api,map);
	}
	
	private boolean isSupportAPI(){
        // This stays true unless one of the two early returns below is taken.
        boolean isSupported=true;
                if (!api.isWXAppInstalled()) {
                        Toast.makeText(activity, activity.getString(R.string.errcode_isWXAppInstalled), Toast.LENGTH_LONG).show();
                        QBroadcastReceiver.getInstance().sendonNotFoundListener(null,activity);
                        // This returns a fresh installation query rather than a literal false.
                        return api.isWXAppInstalled();
                }
                // An installed app that reports a level below TIMELINE_SUPPORTED_VERSION still
                // fails here.
                int wxSdkVersion = api.getWXAppSupportAPI();
                if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
                        Toast.makeText(activity, activity.getString(R.string.errcode_isWXAPPshare), Toast.LENGTH_LONG).show();
                        QBroadcastReceiver.getInstance().sendonNotFoundListener(null,activity);
                        // This is always false, because the enclosing if has already established
                        // that wxSdkVersion is below TIMELINE_SUPPORTED_VERSION.
                        return wxSdkVersion >= TIMELINE_SUPPORTED_VERSION? true : false;
                }
        return isSupported;
	}
	
}
