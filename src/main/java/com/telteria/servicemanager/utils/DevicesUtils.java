/*
 * Supplies the base URL for requests and the device fields added to them. getCurrentUrl prefers a
 * stored URL over NetWorkUtils' built-in one. A singleton, once init has given it the application
 * context, reads the package version and device ID. addDeviceInfo and getDeviceInfo put the same
 * five fields into a map or into a JSON string.
 */
package com.telteria.servicemanager.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.telteria.servicemanager.constants.ConfigureConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息，以及所有请求的基础地址
 */
public class DevicesUtils {
    /**
     * Key of the base URL in SpUtils' url file; when it is absent the built-in host is used.
     */
    public static final String URL_KEY = "url";

    private static final DevicesUtils devicesUtils = new DevicesUtils();
    private Context mContext;

    public static DevicesUtils getDevicesUtils() {
        return devicesUtils;
    }

    public static String getCurrentUrl() {
        return SpUtils.getInstance().geturl_String(URL_KEY, NetWorkUtils.getDominSetting());
    }

    /**
     * 是否测试环境
     */
    public static boolean isEnvironment() {
        // Any dominNo other than 4, such as 1 to 3, counts as a test environment.
        return ConfigureConstants.dominNo != 4;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    private PackageInfo getPackageInfo() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return null;
        }
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getTerminal() {
        return "android";
    }

    public String getDeviceNo() {
        // Returns an empty string before init or when the system gives no ID.
        String id = mContext == null ? null : Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public HashMap<String, Object> addDeviceInfo(HashMap<String, Object> map) {
        map.put("terminal", getTerminal());
        map.put("version", getVersionName());
        map.put("deviceNo", getDeviceNo());
        map.put("deviceModel", Build.MODEL);
        map.put("systemVersion", Build.VERSION.RELEASE);
        return map;
    }

    public String getDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            // Reuses addDeviceInfo on a fresh map, so the JSON and map forms carry the same keys.
            for (java.util.Map.Entry<String, Object> entry : addDeviceInfo(new HashMap<>()).entrySet()) {
                info.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
