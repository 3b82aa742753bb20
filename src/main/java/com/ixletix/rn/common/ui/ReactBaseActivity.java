/*
 * Base React Native activity that swaps in ALHReactActivityDelegate and exposes it to subclasses.
 * Subclasses must call onDelegateCreate with a host and plugin info before loadApp, since both
 * forward to the delegate. It also hides the action bar and keeps the 'pageTag' extra from the
 * latest intent for getPageTag. When developer support is active, the volume keys open the
 * developer menu.
 */
package com.ixletix.rn.common.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixletix.rn.common.manager.ALHReactActivityDelegate;
import com.ixletix.rn.common.manager.ALHReactNativeHost;
import com.ixletix.rn.common.model.PluginInfo;
import com.ixletix.rn.common.util.RNPageTag;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class ReactBaseActivity extends ReactActivity implements RNPageTag {
    private ALHReactActivityDelegate mDelegate;
    private String pageTag;

    /**
     * ReactActivity obtains its delegate from this factory during construction, so mDelegate is
     * set before onCreate and before any subclass call.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        mDelegate = new ALHReactActivityDelegate(this);
        return mDelegate;
    }

    protected void onDelegateCreate(ALHReactNativeHost reactNativetHost, PluginInfo pluginInfo) {
        mDelegate.onDelegateCreate(reactNativetHost, pluginInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        init(getIntent());
    }

    private void hideActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init(intent);
    }

    private void init(Intent intent) {
        // A null intent clears the tag rather than keeping the old one.
        pageTag = intent != null ? intent.getStringExtra("pageTag") : null;
    }

    protected final void loadApp() {
        mDelegate.loadApp();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume up or down opens the dev options dialog only when a host exists, has a running
        // instance and uses developer support; the event is then consumed.
        if (getReactNativeHost() != null
                && getReactNativeHost().hasInstance()
                && getReactNativeHost().getUseDeveloperSupport()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    public ALHReactNativeHost getReactHost() {
        return mDelegate.getReactNativeHost();
    }

    @Override
    public String getPageTag() {
        return pageTag;
    }
}
