/*
 * Handles HeyTap data messages through the compatible callback service. It runs the base handling
 * and then logs the message's string form under this class's simple name.
 */
package com.telteria.auditdoctor.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.telteria.servicemanager.utils.LogUtils;

public class OPPOService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        String content = dataMessage.getContent();
        LogUtils.Log_e(OPPOService.class.getSimpleName(), "Receive SptDataMessage:" + dataMessage.toString());
    }
}
