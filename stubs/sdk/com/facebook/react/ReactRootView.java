/*
 * Stand-in for React Native 0.71 (com.facebook.react): the view a component renders into. With
 * no JS to render it, it shows which component of which bundle runs and its initial properties.
 */
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;

import org.json.JSONObject;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager mReactInstanceManager;
    private String mJSModuleName;
    private Bundle mAppProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        // A second start is not refused here, while React Native's root view throws if it is
        // already attached to an instance manager.
        mReactInstanceManager = reactInstanceManager;
        mJSModuleName = moduleName;
        mAppProperties = initialProperties;
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }
        reactInstanceManager.attachRootView(this);
    }

    void runApplication(ReactContext context) {
        TextView content = new TextView(getContext());
        String props = mAppProperties == null ? "{}" : new JSONObject(Arguments.fromBundle(mAppProperties).toHashMap()).toString();
        content.setText(mJSModuleName + "\n" + context.getSourceURL() + "\n" + props);
        removeAllViews();
        addView(content);
    }

    public void unmountReactApplication() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.detachRootView(this);
            mReactInstanceManager = null;
        }
        removeAllViews();
    }
}
