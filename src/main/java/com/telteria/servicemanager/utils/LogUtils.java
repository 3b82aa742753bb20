/*
 * Wraps android.util.Log so that every call writes only when ConfigureConstants.debugFun is true.
 * Every tag gets the same fixed prefix, so the app's entries can be filtered together in logcat.
 */
package com.telteria.servicemanager.utils;

import android.util.Log;

import com.telteria.servicemanager.constants.ConfigureConstants;

/**
 * 打印日志的工具类
 */

public class LogUtils {

    private static LogUtils logUtils = new LogUtils();

    private static LogUtils getLogUtils() {
        return logUtils;
    }

    public static void Log_i(String tag, String param) {
        if (ConfigureConstants.debugFun) {
            Log.i("[h1tx]" + tag, param);
            logUtils = null;
        }
    }

    public static void Log_d(String tag, String param) {
        if (ConfigureConstants.debugFun) {
            Log.d("[h1tx]" + tag, param);
            logUtils = null;
        }
    }

    public static void Log_e(String tag, String param) {
        if (ConfigureConstants.debugFun) {
            Log.e("[h1tx]" + tag, param);
        }
    }

    public static void Log_v(String tag, String param) {
        if (ConfigureConstants.debugFun) {
            Log.v("[h1tx]" + tag, param);
        }
    }

    /**
     * Writes at warning level through Log.w, unlike the other methods, whose level matches their
     * suffix.
     */
    public static void Log_r(String tag, String param) {
        if (ConfigureConstants.debugFun) {
            Log.w("[h1tx]" + tag, param);
        }
    }
}
