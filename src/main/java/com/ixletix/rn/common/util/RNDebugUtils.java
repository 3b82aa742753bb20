/*
 * Parses a per-plugin debug-server config from JSON, stores it, and reads back the host:port that
 * a plugin's bundle should load from. deserialize builds an RNDebugModel. setDebugStatus stores it
 * under the plugin id in the "react_native_debug" preferences as "host:port=enabled", and keeps a
 * boolean copy through ReactUtils.setDebugInfo. getDebugIp returns the host only while the stored
 * flag is true.
 */
package com.ixletix.rn.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixletix.rn.common.init.ALHReactNativeInit;
import com.ixletix.rn.common.network.utils.SharePreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*
* json 格式
* {"host":"192.168.3.166","status":0,"pluginId":"audio-rn"}
* */
// reactBundle 调试IP配置信息结构
public class RNDebugUtils {

    public static RNDebugModel deserialize(Context context, String content) {

        // Outside the test environment the content is ignored and null is returned.
        if (!ALHReactNativeInit.INSTANCE.getInitInterface().isTestEnv()) {
            //非debug时，读取的是online 不需要读取debug地址
            return null;
        }

        // 解析调试配置信息
        if (content == null || content.isEmpty()) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(content);
            // A missing status defaults to 1, so the config counts as disabled unless status is
            // exactly 0. For example {"host":"devhost","status":0,"pluginId":"audio-rn"} yields
            // pluginId "audio-rn", ipPort "devhost:8081" and enabled true.
            int status = json.optInt(ReactConst.DEBUG_STATUS, 1);

            String host = json.optString(ReactConst.DEBUG_HOST, "");
            String pluginId = json.optString(ReactConst.PLUGINID, "");

            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(pluginId)) {
                return null;
            }

            // status 为 0 表示开启
            return new RNDebugModel(pluginId, host, status == 0 ? true : false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    // 将调试配置信息写入本地
    public static void setDebugStatus(Context context, RNDebugModel reactBundleDebugModel) {
        if (context == null || reactBundleDebugModel == null) {
            return;
        }

        SharedPreferences.Editor config = SharePreferenceUtils.edit(context, "react_native_debug");

        // 存debug ip
        String data =
                reactBundleDebugModel.ipPort + "=" + reactBundleDebugModel.isEnable;
        // The stored value is ipPort, then '=', then the boolean, e.g. "devhost:8081=true";
        // getDebugIp splits it at the first '='.
        config.putString(reactBundleDebugModel.pluginId, data).apply();

        // 另存一份debug是否打开的配置
        ReactUtils.setDebugInfo(context, reactBundleDebugModel);
    }

    // 获取本地配置的ip
    public static String getDebugIp(Context context, String pluginId) {
        if (context == null || TextUtils.isEmpty(pluginId)) {
            return "";
        }
        try {
            String data = SharePreferenceUtils.getString(context, "react_native_debug", pluginId);
            if (TextUtils.isEmpty(data)) {
                return "";
            }
            int index = data.indexOf("=");
            if (index < 0) {
                return "";
            }
            String ip = data.substring(0, index);
            // The suffix is compared to "true" ignoring case, so "devhost:8081=false" yields "",
            // and so does "=true" because its host part is empty.
            String enable = data.substring(index + 1, data.length());
            if (!"true".equalsIgnoreCase(enable)) {
                return "";
            }
            if (TextUtils.isEmpty(ip)) {
                return "";
            }
            return ip;
        } catch (Exception e) {
            // Any failure while reading or splitting the stored value also gives "".
            e.printStackTrace();
        }
        return "";
    }

    public static class RNDebugModel {

        public String pluginId;
        public String ipPort;
        public boolean isEnable;

        public RNDebugModel(String pluginId, String ip, boolean isEnable) {
            // A host without a colon gets port 8081 appended; ip must be non-null, which
            // deserialize ensures by rejecting empty hosts.
            if (!ip.contains(":")) {
                ip = ip + ":" + 8081;
            }
            this.pluginId = pluginId;
            this.ipPort = ip;
            this.isEnable = isEnable;
        }
    }
}
