/*
 * Stand-in for the Polyv live SDK's scene login (its servers can't be reached here): a login with
 * every value given succeeds for a one-camera ("alone") channel, a missing value fails, and the
 * answer comes through the listener on the main thread, as the SDK's does. After destroy no answer
 * is delivered.
 */
package com.easefun.polyv.livescenes.feature.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyv.livescenes.feature.login.model.PLVSLoginVO;

public class PLVSceneLoginManager implements IPLVSceneLoginManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void loginLive(String appId, String appSecret, String userId, String channelId, OnLoginListener<PolyvLiveLoginResult> listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(channelId)) {
            handler.post(() -> listener.onLoginFailed("频道号、appId、appSecret、userId不能为空", new IllegalArgumentException()));
        } else {
            handler.post(() -> listener.onLoginSuccess(new PolyvLiveLoginResult("alone")));
        }
    }

    @Override
    public void loginStreamer(String channelId, String password, OnStringCodeLoginListener<PLVSLoginVO> listener) {
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(password)) {
            handler.post(() -> listener.onLoginFailed("", "频道号或密码不能为空", new IllegalArgumentException()));
        } else {
            handler.post(() -> listener.onLoginSuccess(new PLVSLoginVO(channelId)));
        }
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
