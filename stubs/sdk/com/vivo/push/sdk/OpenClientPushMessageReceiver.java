/*
 * Stand-in for vivo push's OpenClientPushMessageReceiver (com.vivo.push.sdk): the receiver the app
 * extends to get its registration id. The push service cannot run here; a broadcast to it with the
 * extra "regId" reaches onReceiveRegId.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra("regId");
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
