/*
 * Activity lifecycle hooks for a job. onCreate also takes the application context and the listener
 * type that QBroadcastReceiver.buildListener stores.
 */
package com.pelsanor.app.sdk.open;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelsanor.app.sdk.help.QBroadcastReceiver;

public interface IJob {

	// activity启动
	public void onStart();

	// activitystop
	public void onStop();

	// activity恢复
	public void onResume();

	// activity暂停
	public void onPause();

	// activity 销毁
	public void onDestroy();

	// activity 收到新的Intent
	public void onNewIntent(Intent intent);

	// activity创建
	public void onCreate(Bundle savedInstanceState,
			Context mApplicationContext,
			QBroadcastReceiver.IRequestListener mIRequestListener);

}
