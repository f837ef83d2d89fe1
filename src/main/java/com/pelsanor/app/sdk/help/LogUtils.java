/*
 * Static wrappers over android.util.Log that join a key and a value with INTERVAL into one
 * message, logging only while isDebug is true.
 */
package com.pelsanor.app.sdk.help;

import android.util.Log;

public class LogUtils {

	private static final String INTERVAL = " <:> ";
	/**
	 * Public and mutable: each method checks it on every call, so setting it false silences all
	 * later logging at once.
	 */
	public static boolean isDebug = true;

	public static void logV(String TAG, String KEY, String VALUE) {
		if (isDebug)
			Log.v(TAG, KEY + INTERVAL + VALUE);
	}

	public static void logD(String TAG, String KEY, String VALUE) {
		if (isDebug)
			Log.d(TAG, KEY + INTERVAL + VALUE);
	}

	public static void logI(String TAG, String KEY, String VALUE) {
		if (isDebug)
			Log.i(TAG, KEY + INTERVAL + VALUE);
	}

	public static void logW(String TAG, String KEY, String VALUE) {
		if (isDebug)
			Log.w(TAG, KEY + INTERVAL + VALUE);
	}

	public static void logE(String TAG, String KEY, String VALUE) {
		if (isDebug)
			Log.e(TAG, KEY + INTERVAL + VALUE);
	}
}
