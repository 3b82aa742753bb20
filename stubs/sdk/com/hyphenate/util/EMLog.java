/*
 * Stand-in for the Hyphenate IM SDK's EMLog (com.hyphenate.util): its logging, to logcat.
 */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
