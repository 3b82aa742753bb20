/*
 * Starts the IM client with automatic login and then the live module, through one shared instance.
 * It records the result in a flag that callers can read or reset.
 */
package com.telteria.auditdoctor.utils;

import android.app.Application;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.telteria.live.common.utils.MediaCountyManager;

/**
 * 三方SDK初始化：环信IM、直播（MCBase 在其中初始化）
 */
public class ThreeSDKInitUtils {
    private static final ThreeSDKInitUtils instance = new ThreeSDKInitUtils();
    private boolean initialized;

    public static ThreeSDKInitUtils getInstance() {
        return instance;
    }

    public void init(Application application) {
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        EMClient.getInstance().init(application, options);
        MediaCountyManager.getInstance().launchInit(application);
        // The flag is set only after both init calls return; if either one throws, the flag stays
        // false.
        initialized = true;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
