/*
 * Stand-in for the TUI login helper TXManager (com.tencent.liteav.login). No TRTC/IM session can
 * be opened here, so logging out always succeeds (code 0), on the main thread.
 */
package com.tencent.liteav.login;

import android.os.Handler;
import android.os.Looper;

public class TXManager {
    private static final TXManager INSTANCE = new TXManager();

    public interface TXCallback {
        void onCallback(int code, String msg);
    }

    public static TXManager getInstance() {
        return INSTANCE;
    }

    public void logout(final TXCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(0, "logout"));
        }
    }
}
