package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for SoLoader 0.6.0 (Fresco's native-library loader), the one part of Fresco that cannot run
 * under Robolectric: its init unpacks and indexes the APK's native libraries, and a JVM test host has no
 * native library directory. Fresco itself is the real AAR; only this loader is replaced. Libraries are
 * loaded the plain JVM way when a native Fresco feature asks for one.
 */
public class SoLoader {

    public static void init(Context context, int flags) throws IOException {
    }

    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
