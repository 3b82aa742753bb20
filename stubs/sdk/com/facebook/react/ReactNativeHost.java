/*
 * Stand-in for React Native 0.71 (com.facebook.react): a host keeps one instance manager, built
 * from its bundle, packages and developer-support setting.
 */
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            String bundle = getJSBundleFile() != null ? getJSBundleFile() : "assets://" + getBundleAssetName();
            mReactInstanceManager = new ReactInstanceManager(mApplication, bundle, getJSMainModuleName(),
                    getPackages(), getUseDeveloperSupport());
        }
        return mReactInstanceManager;
    }

    public boolean hasInstance() {
        return mReactInstanceManager != null;
    }

    public void clear() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.destroy();
            mReactInstanceManager = null;
        }
    }

    protected final Application getApplication() {
        return mApplication;
    }

    /** A file path or "assets://" path; null loads getBundleAssetName from the assets. */
    protected String getJSBundleFile() {
        return null;
    }

    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    /** The development server's entry module, used with developer support. */
    protected String getJSMainModuleName() {
        return "index.android";
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
