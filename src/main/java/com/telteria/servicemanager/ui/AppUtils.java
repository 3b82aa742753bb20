package com.telteria.servicemanager.ui;

import android.app.Application;

/**
 * Holds the application for code that has no context of its own.
 */
public class AppUtils {
    private static Application application;

    public static void initAppUtils(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
