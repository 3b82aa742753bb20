/*
 * Collects analytics fields through a Builder started by action and reports them in a GET request
 * when send is called. send runs only in the prod environment. It adds identity, device, page and
 * session fields, nests the whole record as a JSON string under log next to the app credentials,
 * and sends the request with no callback, so no result comes back.
 */
package com.telteria.mcbase.network;

import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.yili.DevicesUtils;
import com.telteria.mcbase.utils.yili.SpUtils2;
import com.telteria.mcconfig.constants.Environment;

public class SentEvent {

    public static Builder action(String event) {
        Builder builder = new Builder();
        builder.setAction(event);
        return builder;
    }

    /**
     * When keys collide, such as uuid or eventId, the fixed fields that send adds overwrite values
     * set earlier through put.
     */
    public static class Builder {
        RequestParams logJson = new RequestParams();
        String action;
        String pageName = AppUtils.getAppPackageName();

        public Builder put(String key, int value) {
            logJson.put(key, value);
            return this;
        }

        public Builder put(String key, String value) {
            logJson.put(key, value);
            return this;

        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public void send(Object o) {

            if (MCBase.getEnv() != Environment.prod){
                return;
            }

            logJson.put("uuid", SpUtils2.getInstance().getString("openId",""));
            logJson.put("eventId", action);
            // Actions ending in _load, such as home_load, are reported as load; every other
            // action, such as share_click, is reported as event.
            logJson.put("action", action.endsWith("_load") ? "load" : "event");
            logJson.put("domain", "https://api.medapp.example");
            logJson.put("environment", "prod");
            logJson.put("guestid", DevicesUtils.getDevicesUtils().getDeviceNo());
            logJson.put("scene", "");
            // Uses the class name of the passed object, or the app package name when the object is
            // null.
            logJson.put("page_name", o != null ? o.getClass().getName() : pageName);
            logJson.put("visitid", SpUtils2.getInstance().getString("visitid",null));
            LocalUserInfo localUserInfo= LoggedUserManager.getInstance().getLocalUserInfo();
            // Requires a stored user record, because getLocalUserInfo's result is used here
            // without a null check.
            logJson.put("passportId", localUserInfo.getPassportId());


            RequestParams params = new RequestParams();
            params.put("appId", "YOUR_APP_ID");
            params.put("secretKey", "YOUR_SECRET_KEY");
            params.put("log", logJson.toString() );
            LogUtils.i(logJson.toString());
            HttpUtils.get("https://stat.medapp.example/nut/stat", params, null);

        }

    }

}
