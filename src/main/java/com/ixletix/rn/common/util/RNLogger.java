/*
 * Thin static wrappers over android.util.Log. The one-argument forms log under the fixed tag
 * "RNLogger", and only e and d also accept a caller-supplied tag.
 */
package com.ixletix.rn.common.util;

import android.util.Log;

public final class RNLogger {

    private static final String TAG = "RNLogger";

    public static void e(String logInfo) {
        RNLogger.e(TAG, logInfo);
    }

    public static void e(final String tag, final String msg) {
        Log.e(tag, msg);
    }


    public static void w(String logInfo) {
        Log.w(TAG, logInfo);
    }


    public static void i(String logInfo) {
        Log.i(TAG, logInfo);
    }


    public static void d(String logInfo) {
        RNLogger.d(TAG, logInfo);
    }

    public static void d(String tag, String logInfo) {
        Log.d(tag, logInfo);
    }
}
