/*
 * Keeps search history as string entries in its own private SharedPreferences file, apart from the
 * app's other settings. initSpUtils must run before any instance method, because the shared
 * singleton reads and writes only through the static preferences set there.
 */
package com.telteria.auditdoctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 搜索历史存储，单独一个文件
 */
public class SearchSpUtils {
    private static final SearchSpUtils instance = new SearchSpUtils();
    private static SharedPreferences mSp;

    public static void initSpUtils(Context context) {
        mSp = context.getSharedPreferences("hytx_search", Context.MODE_PRIVATE);
    }

    public static SearchSpUtils getInstance() {
        return instance;
    }

    public void save(String key, String value) {
        // commit writes synchronously, so the calling thread waits until the write has finished.
        mSp.edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    public void removekey(String key) {
        mSp.edit().remove(key).commit();
    }
}
