/*
 * Shared constants: three int states, and in the nested class the five intent actions that
 * QBroadcastReceiver registers for and sends, one per result kind.
 */
package com.pelsanor.app.sdk.help;

public class Contents {

	/**朋友圈**/
	public static final int state_friend_circle = 1;
	
	/**收藏**/
	public static final int state_collect_circle = 2;
	
	/**发送朋友**/
	public static final int state_send_circle = 3;

	/**
	 * Keep every action value distinct, since the receiver picks its branch by comparing actions
	 * ignoring case, and an action matching no branch ends in onException.
	 */
	public static class BroadcastReceiver {

		/** 回调**/
		public static final String sessionListener = "cn.lanlarex.www.sdk.open.req.action.BroadcastReceiver.sessionListener";
		
		/**成功**/
		public static final String onCompleteListener = "cn.lanlarex.www.sdk.open.req.action.BroadcastReceiver.onCompleteListener";
		
		/**异常**/
		public static final String onExceptionListener = "cn.lanlarex.www.sdk.open.req.action.BroadcastReceiver.onExceptionListener";

		/**取消**/
		public static final String onCancelListener = "cn.lanlarex.www.sdk.open.req.action.BroadcastReceiver.onCancelListener";

		/**未安装**/
		public static final String onNotFoundListener = "cn.lanlarex.www.sdk.open.req.action.BroadcastReceiver.onNotFoundListener";
		
	}

	
}
