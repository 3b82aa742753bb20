/*
 * Stand-in for Umeng push's PushAgent (com.umeng.message). No push service can run here:
 * registration reports this install's device token (44 characters, made once and kept in the
 * app's preferences) on the main thread, or a failure when Umeng was not set up with an app key.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;

import java.util.UUID;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    /** Umeng counts app starts for its statistics; nothing is counted here. */
    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(UMConfigure.getAppKey())) {
                callback.onFailure("-1", "UMConfigure.init was not called with an app key");
            } else {
                callback.onSuccess(getRegistrationId());
            }
        });
    }

    public String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("deviceToken", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            prefs.edit().putString("deviceToken", token).apply();
        }
        return token;
    }
}
