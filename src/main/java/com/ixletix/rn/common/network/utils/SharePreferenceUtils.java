/*
 * Static helpers that open a private SharedPreferences file by name on every call, then read a
 * value or return an editor; callers pass the context and file name each time.
 */
package com.ixletix.rn.common.network.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharePreferenceUtils {

    /**
     * Synchronized only while the editor is obtained; changes persist only after the caller
     * commits or applies it.
     */
    public synchronized static SharedPreferences.Editor edit(Context context, String fileName) {
        return getPreference(context, fileName).edit();
    }

    /**
     * A missing key yields null.
     */
    public static String getString(Context context, String fileName, String key) {
        return getString(context, fileName, key, null);
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        return getPreference(context, fileName).getString(key, defValue);
    }

    /**
     * A missing key yields false.
     */
    public static boolean getBoolean(Context context, String fileName, String key) {
        return getBoolean(context, fileName, key, false);
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return getPreference(context, fileName).getBoolean(key, defValue);
    }

    public static long getLong(Context context, String fileName, String key, long defValue) {
        return getPreference(context, fileName).getLong(key, defValue);
    }

    public static SharedPreferences getPreference(Context ctx, String fileName) {
        return ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
