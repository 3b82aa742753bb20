/*
 * Initializes the push service and registers the device. On success the device token is saved
 * under "deviceToken", a static flag is set, and the optional listener is told; on failure the
 * error is logged and the listener is told. The flag is never set on failure, and callers may
 * reset it through setInitialized.
 */
package com.telteria.auditdoctor.utils;

import android.app.Application;

import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.SpUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟推送：注册后把 deviceToken 存入 Ument 文件
 */
public class UmengUtils {
    private static boolean initialized;

    public interface UmengListener {
        void onTokenSuccess();

        void onTokenFailure();
    }

    public static void initUmeng(Application application, UmengListener listener) {
        UMConfigure.init(application, "UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "UMENG_MESSAGE_SECRET");
        // The flag and the listener change only inside these callbacks, never in initUmeng itself.
        PushAgent.getInstance(application).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SpUtils.getInstance().saveUment("deviceToken", deviceToken);
                initialized = true;
                if (listener != null) {
                    listener.onTokenSuccess();
                }
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // Failure only logs and notifies the listener; it leaves any token already saved
                // untouched.
                LogUtils.Log_e("UmengUtils", "register failure: " + errCode + " " + errDesc);
                if (listener != null) {
                    listener.onTokenFailure();
                }
            }
        });
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
