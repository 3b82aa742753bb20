/*
 * Forwards every SpService call to the SpUtils singleton with its arguments unchanged and returns
 * SpUtils's result as is. Storage behavior, default handling and key layout therefore all live in
 * SpUtils. The class is registered with ARouter at /config/SpService. Its init does nothing and it
 * holds no state, so calls need no setup here.
 */
package com.telteria.auditdoctor.modelcallback;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telteria.mcbase.provider.SpService;
import com.telteria.servicemanager.utils.SpUtils;

/**
 *     实现SpService接口永久存储数据
 */
@Route(path = "/config/SpService")
public class SpServiceImpl implements SpService {

    @Override
    public void saveurl(String key, Object value) {
        SpUtils.getInstance().saveurl(key, value);
    }

    @Override
    public void save(String key, Object value) {
        SpUtils.getInstance().save(key, value);
    }

    @Override
    public void saveUment(String key, Object value) {
        SpUtils.getInstance().saveUment(key,value);
    }

    @Override
    public void savePop(String key, Object value) {
        SpUtils.getInstance().savePop(key, value);
    }

    @Override
    public void saveCommon(SharedPreferences preferences, String key, Object value) {
        // saveCommon and getAllData work on whichever SharedPreferences the caller passes in.
        SpUtils.getInstance().saveCommon(preferences, key, value);
    }

    @Override
    public String getPop_String(String key, String defaultValue) {
        // defaultValue is handed to SpUtils unchanged, and SpUtils decides what comes back for a
        // missing key.
        return SpUtils.getInstance().getPop_String(key, defaultValue);
    }

    @Override
    public boolean getPop_Boolean(String key, boolean defaultValue) {
        return SpUtils.getInstance().getPop_Boolean(key, defaultValue);
    }

    @Override
    public int getPop_Integer(String key, int defaultValue) {
        return SpUtils.getInstance().getPop_Integer(key, defaultValue);
    }

    @Override
    public String geturl_String(String key, String defaultValue) {
        return SpUtils.getInstance().geturl_String(key, defaultValue);
    }


    @Override
    public String getUment_String(String key, String defaultValue) {
        return SpUtils.getInstance().getUment_String(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return SpUtils.getInstance().getString(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return SpUtils.getInstance().getBoolean(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return SpUtils.getInstance().getLong(key, defaultValue);
    }

    @Override
    public String getAllData(SharedPreferences preferences, String key, String defaultValue) {
        return SpUtils.getInstance().getAllData(preferences, key, defaultValue);
    }

    @Override
    public boolean removeData(String[] keyArray) {
        // The whole key array goes to SpUtils in one call, and its single boolean result is
        // returned.
        return SpUtils.getInstance().removeData(keyArray);
    }

    @Override
    public boolean removeAll(Context context) {
        // MineBackImpl calls SpUtils.removeAll directly rather than through this method, and that
        // boolean result decides whether logout navigates to CenterActivity.
        return SpUtils.getInstance().removeAll(context);
    }

    @Override
    public boolean removePopAll(Context context) {
        // removePopAll is a separate call from removeAll, and SpUtils decides which stores each
        // one clears.
        return SpUtils.getInstance().removePopAll(context);
    }

    @Override
    public void init(Context context) {

    }

}
