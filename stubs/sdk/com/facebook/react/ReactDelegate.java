/*
 * Stand-in for React Native 0.71 (com.facebook.react): runs one component of a host in an
 * activity and passes the activity's lifecycle to the host's instance manager.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class ReactDelegate {
    private final Activity mActivity;
    private final ReactNativeHost mReactNativeHost;
    private final Bundle mLaunchOptions;
    private ReactRootView mReactRootView;

    public ReactDelegate(Activity activity, ReactNativeHost reactNativeHost, String appKey, Bundle launchOptions) {
        mActivity = activity;
        mReactNativeHost = reactNativeHost;
        mLaunchOptions = launchOptions;
    }

    public void loadApp(String appKey) {
        if (mReactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        mReactRootView = new ReactRootView(mActivity);
        mReactRootView.startReactApplication(getReactInstanceManager(), appKey, mLaunchOptions);
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactNativeHost.getReactInstanceManager();
    }

    public void onHostResume() {
        if (mReactNativeHost.hasInstance()) {
            getReactInstanceManager().onHostResume(mActivity);
        }
    }

    public void onHostPause() {
        if (mReactNativeHost.hasInstance()) {
            getReactInstanceManager().onHostPause(mActivity);
        }
    }

    public void onHostDestroy() {
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        if (mReactNativeHost.hasInstance()) {
            getReactInstanceManager().onHostDestroy(mActivity);
        }
    }

    /** No JS here handles the back press, so the activity's own back runs. */
    public boolean onBackPressed() {
        // React Native's ReactDelegate instead passes the press to the instance manager and
        // returns true when the host has an instance.
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean shouldForwardToReactInstance) {
        if (mReactNativeHost.hasInstance() && shouldForwardToReactInstance) {
            getReactInstanceManager().onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    /** With developer support the menu key opens the developer menu. */
    public boolean shouldShowDevMenuOrReload(int keyCode, KeyEvent event) {
        // Only the menu key counts here, while React Native's version also reloads on a quick
        // double press of the R key.
        if (mReactNativeHost.hasInstance() && mReactNativeHost.getUseDeveloperSupport() && keyCode == KeyEvent.KEYCODE_MENU) {
            getReactInstanceManager().showDevOptionsDialog();
            return true;
        }
        return false;
    }
}
