/*
 * Stand-in for the Polyv live SDK: the scene login manager's interface and its listeners.
 */
package com.easefun.polyv.livescenes.feature.login;

import com.easefun.polyv.livescenes.feature.login.model.PLVSLoginVO;

public interface IPLVSceneLoginManager {

    void loginLive(String appId, String appSecret, String userId, String channelId, OnLoginListener<PolyvLiveLoginResult> listener);

    void loginStreamer(String channelId, String password, OnStringCodeLoginListener<PLVSLoginVO> listener);

    void destroy();

    interface OnLoginListener<T> {
        void onLoginSuccess(T data);

        void onLoginFailed(String msg, Throwable throwable);
    }

    interface OnStringCodeLoginListener<T> extends OnLoginListener<T> {
        void onLoginFailed(String code, String msg, Throwable throwable);
    }
}
