/*
 * Key-value storage contract exposed as an ARouter provider, with save and read methods for
 * several groups of values: url, Ument, Pop and a default group. Each save takes an Object, so one
 * method covers every value type. Each read is typed and takes a default value from the caller.
 * saveCommon and getAllData work on a SharedPreferences passed in by the caller rather than a
 * fixed group.
 */
package com.telteria.mcbase.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SpService extends IProvider {
     String geturl_String(String key, final String defaultValue);

     void saveUment(final String key, final Object object);

     String getUment_String(final String key, final String defaultValue);

     void saveurl(final String key, final Object object);

     void savePop(final String key, final Object object);

     boolean removePopAll(Context context);

     String getPop_String(String key, final String defaultValue);

     boolean getPop_Boolean(String key, final boolean defaultValue);

     int getPop_Integer(String key, final int defaultValue);

     void save(final String key, final Object object);

     String getString(String key, final String defaultValue);

     long getLong(String key, final long defaultValue);

     boolean getBoolean(String key, final boolean defaultValue);

     boolean removeAll(Context context);

     /**
      * Takes an array of names, so several groups can be cleared in one call.
      */
     boolean removeData(String[] project_name);

     void saveCommon(final SharedPreferences sp, final String key, final Object
            object);

     String getAllData(final SharedPreferences mSharedPreferences, final String def, String json);
}
