/*
 * Stand-in for SoLoader (com.facebook.soloader): the served library needs the application's
 * native library folder, which this host does not give, and no native library can load here
 * (React Native itself is a stand-in). init only keeps the context.
 */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    private static Context sContext;

    public static void init(Context context, boolean nativeExopackage) {
        sContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return sContext != null;
    }
}
