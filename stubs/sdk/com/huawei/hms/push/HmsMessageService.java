/*
 * Stand-in for HMS Push Kit's HmsMessageService (com.huawei.hms.push): the service the app extends
 * to hear of new push tokens. HMS Core cannot run here, so nothing calls it but the app.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
    }
}
