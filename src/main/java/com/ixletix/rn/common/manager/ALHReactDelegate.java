/*
 * ReactDelegate subclass that adds nothing; it passes the activity, host, component key and launch
 * options to the base constructor.
 */
package com.ixletix.rn.common.manager;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactNativeHost;

public class ALHReactDelegate extends ReactDelegate {
    public ALHReactDelegate(Activity activity, ReactNativeHost reactNativeHost, String appKey, Bundle launchOptions) {
        super(activity, reactNativeHost, appKey, launchOptions);
    }
}
