/*
 * Fetches upload policy data for Alibaba Cloud OSS and turns it into form fields for a direct
 * upload. init starts an asynchronous GET, and on success the parsed data lands in the static data
 * field. getUpLoadParams reads that field, so params built before the response arrives are empty.
 * setData replaces the cached data directly.
 */
package com.telteria.servicemanager.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.telteria.servicemanager.bean.OssConfigBean;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里对象存储服务
 */
public class UploadOssUtils {

    /**
     * Policy data shared by all callers; null until a successful fetch or a setData call.
     */
    private static OssConfigBean.DataBean data;

    /**
     * Init.
     *
     * @param context the context
     */
    public static void init(Context context) {
        getOssInfo(context);
    }

    /**
     * 获取存储权限
     *
     * @param context the context
     */
    private static void getOssInfo(final Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("scene", "cobra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkUtils netWorkHelper = NetWorkUtils.initNetWorkUtils(context);

        netWorkHelper.get(DevicesUtils.getCurrentUrl() + "/ihospital-doctor/ihospital/oss/policy", params, new NetWorkCallBack() {

            @Override
            public void onSuccess(String result, int code) {
                LogUtils.Log_i("Class:UploadOssUtils -- Method: getOssInfo()", " == onSuccess: --" + result);
                // There are two checks: first the HTTP status given to the callback, then the code
                // field in the JSON body. Only when both are 200 is the cache replaced, so a
                // failed refresh keeps the previous value.
                if (code == 200) {
                    OssConfigBean data = new Gson().fromJson(result, OssConfigBean.class);
                    //200代表成功
                    if (data.getCode() == 200) {
                        LogUtils.Log_i("Class:UploadOssUtils -- Method: getOssInfo()", data.getMessage());
                        UploadOssUtils.data = data.getData();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Failures and exceptions are only logged and leave data unchanged.
                LogUtils.Log_e("Class:UploadOssUtils -- Method: getOssInfo()", " == onFailure: --" + error);
            }

            @Override
            public void onException(Exception error) {
                LogUtils.Log_e("Class:UploadOssUtils -- Method: getOssInfo()", " == onFailure: --" + error.getMessage());
            }
        });
    }

    /**
     * 获取上传至阿里云OSS的配置信息
     *
     * @param fileDir 文件夹名称
     * @param fileKey 文件名称
     * @return 上传所需的权限参数 up load params
     */
    public static JSONObject getUpLoadParams(String fileDir, String fileKey) {
        JSONObject params = new JSONObject();
        if (data != null) {
            try {
                params.put("policy", data.getPolicy());
                params.put("OSSAccessKeyId", data.getAccessKeyId());
                params.put("signature", data.getSignature());
                // The parts are joined without separators, so the caller supplies any slashes:
                // startWith "img/", fileDir "a/" and fileKey "b.jpg" give "img/a/b.jpg".
                params.put("key", data.getStartWith() + fileDir + fileKey);
                params.put("success_action_status", "200");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // If no policy has been cached yet, this is an empty object, not null.
        return params;
    }

    /**
     * Gets data.
     *
     * @return the data
     */
    public static OssConfigBean.DataBean getData() {
        return data;
    }

    /**
     * Sets data.
     *
     * @param data the data
     */
    public static void setData(OssConfigBean.DataBean data) {
        UploadOssUtils.data = data;
    }
}
