package com.pelsanor.app.sdk.open;

/**
 * 渠道
 * **/
public enum IGenreType {

	qq,//qq好友
	
	qzone,//qq空间
	
	/**
	 * blog, copy, send and refresh get no request in AbstractJob.
	 */
	blog,//qq微博
	
	sinaweibo,//新浪微博
	
	tencentweibo,//腾讯微博
	
	wechat,//微信好友
	
	wechatfavorite,//微信收藏
	
	wechatmoments,//微信朋友圈
	
	copy,//复制链接功能
	
	send,//发送短信功能
	
	refresh//刷新功能

}
