/*
 * Receives Huawei push tokens through both onNewToken overloads. Each token goes to the
 * HmsMessageService base and is then logged at error level under the tag HMSToken.
 */
package com.telteria.auditdoctor.service;

import android.os.Bundle;

import com.huawei.hms.push.HmsMessageService;
import com.telteria.servicemanager.utils.LogUtils;

public class HMSService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtils.Log_e("HMSToken",token);
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        LogUtils.Log_e("HMSToken",token);
    }
}
