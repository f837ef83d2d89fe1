package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/**
 * Stand-in for Fresco 1.13.0's Fresco entry point (the only Fresco class the app calls). Why: the real
 * initialize starts SoLoader (native code, which does not load on the JVM under Robolectric) and builds the
 * image pipeline from five more AARs (fbcore, drawee, imagepipeline-base, imagepipeline, soloader) that
 * the build does not unpack. No screen of the app draws through Fresco, so initializing keeps the
 * application context only.
 */
public class Fresco {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
