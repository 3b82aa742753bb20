/*
 * Stand-in for the Polyv live SDK's application set-up (com.easefun.polyv.livecommon.PLVApp): the
 * live SDK can't run here; init only keeps the application.
 */
package com.easefun.polyv.livecommon;

import android.app.Application;

public class PLVApp {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
