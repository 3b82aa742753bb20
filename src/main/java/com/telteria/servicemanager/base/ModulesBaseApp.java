/*
 * Application base class: after the platform's onCreate runs, it passes itself to the subclass's
 * onCreateModuleApp, where each module app does its setup.
 */
package com.telteria.servicemanager.base;

import android.app.Application;

/**
 * 模块化的 Application 基类
 */
public abstract class ModulesBaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        onCreateModuleApp(this);
    }

    public abstract void onCreateModuleApp(Application application);
}
