package com.telteria.auditdoctor.utils;

import android.app.Application;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.hyphenate.chat.EMClient;
import com.telteria.servicemanager.utils.LogUtils;

/**
 * 厂商推送
 */
public class PushUtils {

    public static class HMSUtils {
        private static final String HMS_APP_ID = "HMS_APP_ID";

        /**
         * 获取华为推送 token（耗时，在子线程）并交给环信
         */
        public static void getHMSPushToken(Application application) {
            new Thread(() -> {
                try {
                    String token = HmsInstanceId.getInstance(application).getToken(HMS_APP_ID, "HCM");
                    EMClient.getInstance().sendHMSPushTokenToServer(token);
                } catch (ApiException e) {
                    LogUtils.Log_e("HMSUtils", "get token failed: " + e.getMessage());
                }
            }).start();
        }
    }
}
