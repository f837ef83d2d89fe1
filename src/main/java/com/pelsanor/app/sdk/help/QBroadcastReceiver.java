/*
 * Relays SDK results inside the app through local broadcasts. The send methods stamp an intent
 * with one of the five Contents actions and this app's package. The single static receiver,
 * registered by registerQBroadcastReceiver, either hands session results to the Tencent SDK
 * listener that matches the request code, or calls the one stored IRequestListener. Register
 * before sending: the send flags deliver only to receivers already registered, so an earlier
 * broadcast is simply lost.
 */
package com.pelsanor.app.sdk.help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.pelsanor.app.sdk.qq.handle.help.AuthService;
import com.pelsanor.app.sdk.qq.handle.help.QQMsgService;
import com.pelsanor.app.sdk.qq.handle.help.QZoneService;
import com.tencent.tauth.Tencent;

public class QBroadcastReceiver {

	private static QBroadcastReceiver qBroadcastReceiver;

	/**
	 * Static and shared by every caller. buildListener replaces it on each call, and while it is
	 * null the receiver skips the callbacks.
	 */
	private static IRequestListener mIRequestListener;
	
	private QBroadcastReceiver() {
	}

	/**
	 * Built on the first call and returned on every later one.
	 */
	public static QBroadcastReceiver getInstance() {
		if (qBroadcastReceiver == null) {
			qBroadcastReceiver = new QBroadcastReceiver();
		}
		return qBroadcastReceiver;
	}

	/**
	 * All five actions go into one filter, so the same receiver object handles every result kind.
	 */
	public void registerQBroadcastReceiver(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction(Contents.BroadcastReceiver.sessionListener);
		intentFilter
				.addAction(Contents.BroadcastReceiver.onCompleteListener);
		intentFilter
		        .addAction(Contents.BroadcastReceiver.onCancelListener);
		intentFilter
		        .addAction(Contents.BroadcastReceiver.onExceptionListener);
		intentFilter
		        .addAction(Contents.BroadcastReceiver.onNotFoundListener);
		// On API 33 and above NOT_EXPORTED limits delivery to this app's own broadcasts. Below
		// it, the app's signature permission (declared in the manifest) does the same.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(qqBroadcastReceiver, intentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(qqBroadcastReceiver, intentFilter,
					context.getPackageName() + ".permission.SDK_RESULT", null);
		}
	}

	/**
	 * The caller's intent is changed in place: its package and action are overwritten. A null
	 * intent becomes an empty one, which carries no requestCode and so reaches no listener.
	 */
	public void sendQBroadcastReceiver(Intent intent, Context context) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setPackage(context.getPackageName());
		intent.setAction(Contents.BroadcastReceiver.sessionListener);
		// REGISTERED_ONLY keeps manifest receivers from getting it, and REPLACE_PENDING lets a new
		// equal intent replace one that is not yet delivered.
		intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY
				| Intent.FLAG_RECEIVER_REPLACE_PENDING);
		context.sendBroadcast(intent);
	}

	public void sendonCompleteListener(Intent intent, Context context) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setPackage(context.getPackageName());
		intent.setAction(Contents.BroadcastReceiver.onCompleteListener);
		intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY
				| Intent.FLAG_RECEIVER_REPLACE_PENDING);
		context.sendBroadcast(intent);
	}
	
	public void sendonNotFoundListener(Intent intent, Context context) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setPackage(context.getPackageName());
		intent.setAction(Contents.BroadcastReceiver.onNotFoundListener);
		intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY
				| Intent.FLAG_RECEIVER_REPLACE_PENDING);
		context.sendBroadcast(intent);
	}
	
	/**
	 * The receiver has no branch of its own for this action; it reaches onException through the
	 * final else.
	 */
	public void sendonExceptionListener(Intent intent, Context context) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setPackage(context.getPackageName());
		intent.setAction(Contents.BroadcastReceiver.onExceptionListener);
		intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY
				| Intent.FLAG_RECEIVER_REPLACE_PENDING);
		context.sendBroadcast(intent);
	}
	
	public void sendonCancelListener(Intent intent, Context context) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setPackage(context.getPackageName());
		intent.setAction(Contents.BroadcastReceiver.onCancelListener);
		intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY
				| Intent.FLAG_RECEIVER_REPLACE_PENDING);
		context.sendBroadcast(intent);
	}

	/**
	 * Errors are only printed, such as the exception Android throws when the receiver is not
	 * currently registered.
	 */
	public void unregisterReceiver(Context context) {
		try {
			if (qqBroadcastReceiver != null) {
				context.unregisterReceiver(qqBroadcastReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single static instance, so register and unregister always act on the same receiver object.
	 */
	private static final BroadcastReceiver qqBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String intentAction = intent.getAction();
			if (intentAction
					.equalsIgnoreCase(Contents.BroadcastReceiver.sessionListener)) {
				// Both codes default to 0 when the extra is missing, and 0 matches no branch, so
				// nothing is delivered.
				int requestCode = intent.getIntExtra("requestCode", 0);
				int resultCode = intent.getIntExtra("resultCode", 0);
				// QQ SDK 请求码: 10104 空间分享, 11101 登录, 10103 QQ分享
				if (requestCode == 10104) {
					Tencent.onActivityResultData(requestCode, resultCode,
							intent, QZoneService.getInstance()
									.getMqqShareListener());
				} else if (requestCode == 11101) {
					Tencent.onActivityResultData(requestCode, resultCode,
							intent,
							AuthService.getInstance().loginListener);
				} else if (requestCode == 10103) {
					Tencent.onActivityResultData(requestCode, resultCode,
							intent, QQMsgService.getInstance()
									.getMqqShareListener());
				}
			} else if (intentAction
					.equalsIgnoreCase(Contents.BroadcastReceiver.onCompleteListener)) {
				
				if(mIRequestListener != null){
					mIRequestListener.onComplete();
				}
				
			} else if (intentAction
					.equalsIgnoreCase(Contents.BroadcastReceiver.onCancelListener)) {
				
				if(mIRequestListener != null){
					mIRequestListener.onCancel();
				}
				
			} else if (intentAction
					.equalsIgnoreCase(Contents.BroadcastReceiver.onNotFoundListener)) {
				
				if(mIRequestListener != null){
					mIRequestListener.onNotFound();
				}
				
			} else {
				
				// Reached by onExceptionListener and by any other action this receiver is given.
				if(mIRequestListener != null){
					mIRequestListener.onException();
				}
				
			}
		}
	};

	public void buildListener(IRequestListener iRequestListener) {

		mIRequestListener = iRequestListener;
		
	}
	
	public interface IRequestListener{
		
		void onComplete();

		void onCancel();
		
		void onNotFound();
		
		void onException();
		
	}

}
