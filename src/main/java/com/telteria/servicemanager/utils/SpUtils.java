package com.telteria.servicemanager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The type SP存储工具类
 */
public class SpUtils {

    /**
     * 使用单例模式，是一个context只有一份sp对象，其他地方无法再创建
     */

    private static SpUtils instance = new SpUtils();

    private Context mContext;

    private SpUtils() {
    }

    /**
     * 提供一个全局的静态方法
     */
    public static SpUtils getInstance() {
        return instance;
    }


    /**
     * 定义一个保存数据的sp
     */
    private static SharedPreferences mSp ;
    private static SharedPreferences pop_mSp ;
    private static SharedPreferences Ument_mSp;
    private static SharedPreferences NetWork_mSp;

    /**
     * 在使用前先获取sp存储工具类，第一次调用此方法时，只能传入application的context
     * 第一次调用后sp对象已存在，之后的调用都返回这个sp对象
     *
     * @param context context
     */
    public static void initSpUtils(Context context) {
        // Only the first call opens the files. Later calls keep the existing four instances,
        // whatever context they pass. All four are set together, so checking mSp is enough. Until
        // this runs, every save and get method fails on a null field.
        if (mSp == null) {
            mSp = context.getSharedPreferences("hytx_appInfo", Context.MODE_PRIVATE);
            pop_mSp = context.getSharedPreferences("hytx_appPop", Context.MODE_PRIVATE);
            Ument_mSp = context.getSharedPreferences("hytx_Ument", Context.MODE_PRIVATE);
            NetWork_mSp = context.getSharedPreferences("hytx_url", Context.MODE_PRIVATE);
        }
    }

    /**
     * Save.
     *
     * @param key   本地数据Key
     * @param value 本地数据Value
     */
    public void saveurl(String key, Object value) {
        saveCommon(NetWork_mSp, key, value);
    }

    /**
     * Save.
     *
     * @param key   本地数据Key
     * @param value 本地数据Value
     */
    public void save(String key, Object value) {
        saveCommon(mSp, key, value);
    }

    /**
     * Save Ument.
     *
     * @param key   the key
     * @param value 本地数据Value
     */
    public void saveUment(String key, Object value) {
        saveCommon(Ument_mSp, key, value);
    }


    /**
     * Save.
     *
     * @param key   本地数据Key
     * @param value 本地数据Value
     */
    public void savePop(String key, Object value) {
        saveCommon(pop_mSp, key, value);
    }

    /**
     * 数据统一处理方法
     *
     * @param preferences the preferences
     * @param key         the key
     * @param value       the value
     */
    public void saveCommon(SharedPreferences preferences, String key, Object value) {
        // A null value is ignored and never removes the key, so the earlier stored value stays.
        if (value == null) {
            return;
        } else {
            // Every value is stored as Base64 of its toString() bytes, so true is kept as the
            // encoding of "true" and the typed getters parse it back. commit() writes
            // synchronously before returning.
            preferences.edit().putString(key, Base64Utils.encode(value.toString().getBytes())).commit();
        }
    }


    /**
     * 获取pop保存的String类型的数据
     *
     * @param key          本地数据Key
     * @param defaultValue 本地数据默认Value
     * @return pop string
     */
    public String getPop_String(String key, String defaultValue) {
        return getAllData(pop_mSp, key, defaultValue);
    }

    /**
     * 获取pop保存的boolean类型的数据
     *
     * @param key          本地数据Key
     * @param defaultValue 本地数据默认Value
     * @return pop boolean
     */
    public boolean getPop_Boolean(String key, boolean defaultValue) {
        // The default becomes text first, e.g. false turns into "false", so a missing key yields
        // that text. Boolean.valueOf gives true only for "true" in any case; anything else gives
        // false.
        String data = getAllData(pop_mSp, key, defaultValue+"");
        if (data.length() > 0) {
            return Boolean.valueOf(data);
        } else {
            return defaultValue;
        }
    }

    /**
     * 获取Pop保存的Integer类型的数据
     *
     * @param key          本地数据Key
     * @param defaultValue 本地数据默认Value
     * @return pop integer
     */
    public int getPop_Integer(String key, int defaultValue) {
        Log.e("getPop_Integer", "getPop_Integer: "+key );
        // Integer.valueOf throws NumberFormatException if the decoded text is not a whole number.
        String data = getAllData(pop_mSp, key, defaultValue+"");
        if (data.length() > 0) {
            return Integer.valueOf(data);
        } else {
            return defaultValue;
        }
    }


    /**
     * 获取NetWork保存的String类型的数据
     *
     * @param key          本地数据Key
     * @param defaultValue 本地数据默认Value
     * @return the geturl string
     */
    public String geturl_String(String key, String defaultValue) {
        return getAllData(NetWork_mSp,key,defaultValue);
    }


    /**
     * 获取Ument保存的String类型的数据
     *
     * @param key          本地数据Key
     * @param defaultValue 本地数据默认Value
     * @return Ument string
     */
    public String getUment_String(String key, String defaultValue) {
        return getAllData(Ument_mSp,key,defaultValue);
    }

    /**
     * 获取保存的String类型的数据
     *
     * @param key          本地数据Key
     * @param defaultValue 本地数据默认Value
     * @return string string
     */
    public String getString(String key, String defaultValue) {
        return getAllData(mSp,key,defaultValue);
    }

    /**
     * 获取保存的boolean类型的数据
     *
     * @param key          本地数据Key
     * @param defaultValue 本地数据默认Value
     * @return boolean
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        String data = getAllData(mSp, key, defaultValue+"");
        if (data.length() > 0){
            return Boolean.valueOf(data);
        }else {
            return defaultValue;
        }
    }

    /**
     * 获取保存的Long类型的数据
     *
     * @param key          本地数据Key
     * @param defaultValue 本地数据默认Value
     * @return long
     */
    public long getLong(String key, long defaultValue) {
        // Long.valueOf throws NumberFormatException if the decoded text is not a whole number.
        String data = getAllData(mSp, key, defaultValue+"");
        if (data.length() > 0){
            return Long.valueOf(data);
        }else {
            return defaultValue;
        }
    }





    /**
     * 获取指定SP中key对应的value（Base64解码后）
     *
     * @param preferences the preferences
     * @param key         the key
     * @param defaultValue the default value
     * @return string string
     */
    public String getAllData(SharedPreferences preferences, String key, String defaultValue) {
        Log.e("getPop_Integer", "getPop_Integer: "+key );
        // When the key is absent, getString returns the very default object passed in. The
        // identity check below uses that to tell a missing key from a stored one without decoding.
        // A stored value that is only equal in content to the default is still decoded.
        String enData = preferences.getString(key, defaultValue);
        if (enData != defaultValue) {
            return new String(Base64Utils.decode(enData));
        } else {
            return defaultValue;
        }
    }


    /**
     * Remove data.
     *
     * @param keys the keys
     * @return the boolean
     */
    public boolean removeData(String [] keys){
        // Only keys in the main file are removed. apply() writes in the background, unlike the
        // commit() calls elsewhere, and the result is always true.
        SharedPreferences.Editor edit = mSp.edit();
        for (int i = 0; i < keys.length; i++) {
            edit.remove(keys[i]);

        }
        edit.apply();
        return true;
    }

    /**
     * Remove all.
     *
     * @param context the context
     * @return the boolean
     */
    public boolean removeAll(Context context) {
        // Clears only the main file; the pop, Ument and url files keep their data.
        SharedPreferences.Editor edit = mSp.edit();
        edit.clear();
        edit.commit();
        return true;
    }

    /**
     * Remove pop all.
     *
     * @param context the context
     * @return the boolean
     */
    public boolean removePopAll(Context context) {
        SharedPreferences.Editor edit = pop_mSp.edit();
        edit.clear();
        edit.commit();
        return true;
    }

    /**
     * Remove all.
     *
     * @return the boolean
     */
    public boolean removeAll() {
        SharedPreferences.Editor edit = mSp.edit();
        edit.clear();
        edit.commit();
        return true;
    }

}
