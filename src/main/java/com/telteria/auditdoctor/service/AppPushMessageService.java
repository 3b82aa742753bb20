/*
 * Registers a receiver for the HeyTap push SDK's data messages; processMessage defers to the SDK
 * base class and adds no handling of its own.
 */
package com.telteria.auditdoctor.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class AppPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
    }
}
