package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the Baidu mobile statistics SDK (com.baidu.mobstat), which Maven Central does not
 * serve. Only the members the app calls; page statistics are not collected or sent anywhere.
 */
public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
