/*
 * Stand-in for TUICalling's TRTCCalling (com.tencent.liteav.trtccalling.model). The TRTC/IM
 * calling service cannot run here: login answers onError, on the main thread, with
 * ERR_SDK_NOT_AVAILABLE.
 */
package com.tencent.liteav.trtccalling.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TRTCCalling {
    public static final int ERR_SDK_NOT_AVAILABLE = 6013;
    private static TRTCCalling instance;

    public interface ActionCallBack {
        void onError(int code, String msg);

        void onSuccess();
    }

    public static synchronized TRTCCalling sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCalling();
        }
        return instance;
    }

    public void login(final ActionCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERR_SDK_NOT_AVAILABLE, "the calling service is not available"));
    }
}
