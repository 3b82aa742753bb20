/*
 * Static wrappers around android.util.Log. Overloads without a tag use the fixed tag NETLogger,
 * while the two-argument e and d pass the caller's tag through.
 */
package com.ixletix.rn.common.network.utils;

import android.util.Log;

public final class NETLogger {

    private static final String TAG = "NETLogger";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
