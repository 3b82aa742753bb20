/*
 * Process-wide entry point for the React environment. init loads native libraries with SoLoader,
 * creates the ALHReactHostManager and initializes plugins. Every host accessor passes the call to
 * that manager after asserting init has run.
 */
package com.ixletix.rn.common.manager;

import android.app.Application;

import com.ixletix.rn.common.model.PluginInfo;
import com.ixletix.rn.common.plugin.PluginHelper;
import com.facebook.infer.annotation.Assertions;
import com.facebook.soloader.SoLoader;

public final class ALHReactEnvManager {

    private static final String ERROR_MESSAGE = "ALHReactEnvManager.getInstance().init() method must be called first!";
    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ALHReactEnvManager mInstance = new ALHReactEnvManager();
    private ALHReactHostManager mReactHostManager;

    public static ALHReactEnvManager getInstance() {
        return mInstance;
    }

    public void init(Application application) {
        // Defaults isDebug to false.
        ALHReactEnvManager.this.init(application, false);
    }

    public void init(Application application, boolean isDebug) {
        // SoLoader must be ready before any host creates its instance manager.
        SoLoader.init(application, isDebug);
        // Calling init again replaces the manager, but cached hosts survive because the manager's
        // cache is static.
        mReactHostManager = new ALHReactHostManager(application);

        PluginHelper.INSTANCE.initPlugin(application);
    }

    public ALHReactNativeHost getCommonReactNativeHost() {
        // assertNotNull throws with ERROR_MESSAGE when init has not been called; the same guard is
        // used in each accessor below.
        ALHReactHostManager reactHostManager = Assertions.assertNotNull(mReactHostManager, ERROR_MESSAGE);
        return reactHostManager.getCommonReactNativeHost();
    }

    public ALHReactNativeHost getReactNativeHost(PluginInfo pluginInfo) {
        ALHReactHostManager reactHostManager = Assertions.assertNotNull(mReactHostManager, ERROR_MESSAGE);
        return reactHostManager.getBizReactNativeHost(pluginInfo);
    }

    public void removeReactNativeHost(String pluginId) {
        ALHReactHostManager reactHostManager = Assertions.assertNotNull(mReactHostManager, ERROR_MESSAGE);
        reactHostManager.removeBizReactNativeHost(pluginId);
    }


    public ALHReactNativeHost getDebugReactNativeHost() {
        ALHReactHostManager reactHostManager = Assertions.assertNotNull(mReactHostManager, ERROR_MESSAGE);
        return reactHostManager.getDebugHost();
    }
}
