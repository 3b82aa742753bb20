/*
 * Logs IM disconnections reported by the Hyphenate client, with a second log line when the account
 * signed in on another device; connection events do nothing.
 */
package com.telteria.auditdoctor.manager;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.telteria.servicemanager.utils.LogUtils;

public class MyConnectionListener implements EMConnectionListener {
    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected(int error) {
        // Written for every disconnect, whatever the error code.
        LogUtils.Log_d("im", "onDisconnected: 异地登录");
        if (error == EMError.USER_REMOVED) {
            // nothing to do when the account was removed
        } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            LogUtils.Log_d("im", "onDisconnected: 异地登录");
        }
    }
}
