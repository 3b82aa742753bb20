/*
 * Receives the vivo push registration id: onReceiveRegId passes it to the SDK receiver base and
 * then logs it at error level under the tag VIVO.
 */
package com.telteria.auditdoctor.service;

import android.content.Context;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.telteria.servicemanager.utils.LogUtils;

public class VIVOService extends OpenClientPushMessageReceiver {

    /**
     * TOKEN的接收
     * @param context 应用上下文
     * @param s token
     */
    @Override
    public void onReceiveRegId(Context context, String s) {
        super.onReceiveRegId(context, s);
        LogUtils.Log_e("VIVO", "regId: " + s);
    }

}
