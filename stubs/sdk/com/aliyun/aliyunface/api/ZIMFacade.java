/*
 * Stand-in for Aliyun face verification's ZIMFacade (com.aliyun.aliyunface.api). The face service
 * cannot run here: the device's meta info is real (what the backend needs to start a
 * verification), and a verification answers on the main thread with code 1001 (system error:
 * the service is not available).
 */
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    public static final int CODE_SYSTEM_ERROR = 1001;

    public static String getMetaInfos(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("deviceType", "android");
            info.put("deviceModel", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("appName", context.getPackageName());
            try {
                info.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                info.put("appVersion", "");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, final ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ZIMResponse response = new ZIMResponse();
            response.code = CODE_SYSTEM_ERROR;
            response.reason = "face verification is not available";
            response.msg = "刷脸服务不可用";
            callback.response(response);
        });
    }
}
