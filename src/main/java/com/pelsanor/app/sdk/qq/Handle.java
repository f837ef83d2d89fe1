/*
 * A singleton dispatcher that selects one QQ genre handler and forwards init, share, pay and entry
 * calls to it. build must set the genre before oninit. oninit asks HandleFactory for the matching
 * handler, stores it and initialises it, and every later call goes to that stored handler.
 */
package com.pelsanor.app.sdk.qq;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pelsanor.app.sdk.open.IGenreType;
import com.pelsanor.app.sdk.qq.handle.IGenre;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

public class Handle implements IGenre{
	/**
	 * This is a public mutable static that holds the character set name.
	 */
	public static String charSet="UTF-8";
	private static Handle handle=null;
	private IGenreType type;
	
	private Activity activity;
	private IGenre mIGenre;
	
	private Handle(){
	}
	public static Handle getInstance(){
		if(null==handle)
			handle=new Handle();
		return handle;
	}
	
	public void build(IGenreType type){
		this.type=type;
	}
	
	@Override
	public void oninit(Activity activity) {
		this.activity=activity;
		// A null type throws NullPointerException at this switch. An unlisted genre keeps the
		// handler set earlier, which is null on first use.
		switch(type){
			case qq:mIGenre=HandleFactory.getInstance().CreateQQMsg();break;
			case qzone:mIGenre=HandleFactory.getInstance().CreateQZone();break;
			// A tencentweibo genre is served by the factory's Blog handler.
			case tencentweibo:mIGenre=HandleFactory.getInstance().CreateBlog();break;
			default:break;
		}
		// Calls made before oninit, or after it left mIGenre null, fail when they are forwarded.
		mIGenre.oninit(activity);
	}
	
	@Override
	public void onFriendsShare(Tencent mTencent,String title,  String url, 
			 Bitmap bitmap,int flag) {
		mIGenre.onFriendsShare(mTencent,title, url,bitmap, flag);
	}
	@Override
	public void onPay(Tencent mTencent) {
		mIGenre.onPay(mTencent);
	}
	@Override
	public void onEntry(Tencent mTencent, HashMap<String, Object> map) {
		mIGenre.onEntry(mTencent, map);
	}
}
