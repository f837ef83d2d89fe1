package cn.lanlarex.www.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LanlaRex";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Marks a step of the app's start (screens, phases).
     */
    public static void step(String msg) {
        Log.i(TAG + "-step", String.valueOf(msg));
    }
}
