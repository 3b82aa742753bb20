/*
 * Stand-in for OPPO (HeyTap) push's DataMessageCallbackService (com.heytap.msp.push.service): the
 * service the app extends to get pass-through messages. The push service cannot run here; a
 * message started at the service (extras "title", "content") reaches processMessage.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("content")) {
            processMessage(this, new DataMessage(intent.getStringExtra("title"), intent.getStringExtra("content")));
        }
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, DataMessage dataMessage) {
    }
}
