/*
 * Stand-in for the Polyv live SDK (not served by any registry, and its players and sockets can't
 * run here): the SDK's start-up, which keeps the application the scenes run in.
 */
package com.easefun.polyv.livecommon;

import android.app.Application;

public class PLVApp {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
