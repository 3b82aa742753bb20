/*
 * Adapts React Native's activity delegate so that an Activity or Fragment shows one plugin's
 * component on a host chosen by the caller, not one built by the base class. Callers first call
 * onDelegateCreate or onFragmentDelegateCreate, which store the host and PluginInfo and build the
 * inner ALHReactDelegate. Then loadApp or loadFragmentApp starts the component and records it on
 * the host with addComponent. Lifecycle, back, key and activity-result events are passed to the
 * inner delegate, and they do nothing while it is null. A permission result is kept as a callback
 * and runs on the next onResume.
 */
package com.ixletix.rn.common.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ixletix.rn.common.model.PluginInfo;
import com.facebook.common.logging.FLog;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.common.ReactConstants;
import com.facebook.react.modules.core.PermissionListener;

public class ALHReactActivityDelegate extends ReactActivityDelegate {
    /**
     * Created once by onCreateReactDelegate; stays null until a ...Create method runs, so every
     * forwarding method checks it.
     */
    private ALHReactDelegate mReactDelegate;
    private PermissionListener mPermissionCallback;
    /**
     * Must be set before onCreateReactDelegate, loadApp or loadFragmentApp, which read its
     * component name with no null check.
     */
    private PluginInfo mPluginInfo;

    private boolean isLoaded = false;
    /**
     * Pending permission-result dispatch; set by onRequestPermissionsResult and cleared after it
     * runs in onResume.
     */
    private Callback mCallback;
    /**
     * Normally set by the ...Create methods; if it is read while still null, getReactNativeHost
     * fills it with a debug host.
     */
    private ALHReactNativeHost mReactNativeHost;


    public ALHReactActivityDelegate(Activity activity) {
        // Passes a null main component name; the name to render comes from mPluginInfo instead.
        super(activity, null);
    }

    /**
     * Overridden as a no-op so the base class's own setup does not run; building the delegate is
     * left to onDelegateCreate or onFragmentDelegateCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

    }


    @Override
    public ALHReactNativeHost getReactNativeHost() {
        // Fallback when no host was set: a new developer-support host from ALHReactEnvManager,
        // which asserts that init() has already run.
        if (mReactNativeHost == null) {
            isLoaded = true;
            mReactNativeHost = ALHReactEnvManager.getInstance().getDebugReactNativeHost();
        }
        return mReactNativeHost;
    }

    /**
     * 仅Fragment使用，Fragment初始化时需要调用此方法
     *
     * @param host       宿主
     * @param pluginInfo 业务
     */
    public void onFragmentDelegateCreate(ALHReactNativeHost host, PluginInfo pluginInfo) {
        // Host and plugin info must be stored before onCreateReactDelegate, because it reads both.
        this.mReactNativeHost = host;
        this.mPluginInfo = pluginInfo;
        onCreateReactDelegate();
    }

    /**
     * 仅Fragment使用，当前Fragment页面的展示方法
     *
     * @return ReactRootView，未初始化时为null
     */
    public ReactRootView loadFragmentApp() {
        // Returns null if onFragmentDelegateCreate has not run; the fragment attaches the returned
        // view itself, whereas loadApp sets it as the activity's content.
        if (mReactDelegate != null) {
            mReactDelegate.loadApp(mPluginInfo.getComponentName());
            // Registering the component lets the host's removeComponent tell later when its last
            // component is gone.
            mReactNativeHost.addComponent(mPluginInfo.getComponentName());
            return mReactDelegate.getReactRootView();
        }
        return null;
    }

    /**
     * 初始化Activity或者Fragment都会触发该方法，开发模式下会申请悬浮窗权限
     *
     * @param host       宿主
     * @param pluginInfo 业务
     */
    public void onDelegateCreate(ALHReactNativeHost host, PluginInfo pluginInfo) {
        this.mReactNativeHost = host;
        this.mPluginInfo = pluginInfo;
        onCreateReactDelegate();
        // Only developer-support hosts ask for overlay permission; if a null host was passed, the
        // debug fallback makes this true.
        if (getReactNativeHost() != null && getReactNativeHost().getUseDeveloperSupport()) {
            // Overlay permission became a runtime setting at API 23, so older versions skip the
            // check.
            if (Build.VERSION.SDK_INT >= 23) {
                // Get permission to show redbox in dev builds.
                if (!Settings.canDrawOverlays(getContext())) {
                    Intent serviceIntent =
                            new Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getContext().getPackageName()));
                    FLog.w(
                            ReactConstants.TAG,
                            "Overlay permissions needs to be granted in order for react native apps to run in dev mode");
                    Toast.makeText(
                            getContext(),
                            "Overlay permissions needs to be granted in order for react native apps to run in dev mode",
                            Toast.LENGTH_LONG)
                            .show();
                    ((Activity) getContext()).startActivityForResult(serviceIntent, 1111);
                }
            }
        }
    }

    /**
     * 重写父类显示页面入口，转调 loadApp()
     *
     * @param s
     */
    @Override
    protected void loadApp(String s) {
        // The base class's component name is ignored; the name always comes from mPluginInfo.
        loadApp();
    }

    /**
     * Activity展示页面的实质方法
     */
    public void loadApp() {
        // Does nothing before onDelegateCreate; otherwise the root view replaces the whole
        // activity content.
        if (mReactDelegate != null) {
            mReactDelegate.loadApp(mPluginInfo.getComponentName());
            getPlainActivity().setContentView(mReactDelegate.getReactRootView());
            mReactNativeHost.addComponent(mPluginInfo.getComponentName());
        }
    }

    /**
     * 实例化 ReactDelegate 对象
     */
    protected void onCreateReactDelegate() {
        // Built only once; a later ...Create call with another host or plugin keeps the first
        // delegate.
        if (mReactDelegate == null) {
            mReactDelegate = new ALHReactDelegate(
                    getPlainActivity(),
                    getReactNativeHost(),
                    mPluginInfo.getComponentName(),
                    mPluginInfo.getParams());
        }
    }

    /**
     * 点击返回上一级界面触发的方法，用来传递事件给子类
     *
     * @return 是否已处理
     */
    @Override
    public boolean onBackPressed() {
        // Returning false lets the activity handle back itself.
        if (mReactDelegate != null) {
            return mReactDelegate.onBackPressed();
        }
        return false;
    }

    /**
     * 执行方法用来销毁界面
     */
    @Override
    protected void onDestroy() {
        // Only tears down the React side for this screen; removing the host from its cache happens
        // through removeComponent.
        if (mReactDelegate != null) {
            mReactDelegate.onHostDestroy();
        }
    }

    /**
     * 将页面返回结果转发给 ReactDelegate
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mReactDelegate != null) {
            mReactDelegate.onActivityResult(requestCode, resultCode, data, true);
        }
    }

    @Override
    public void onPause() {
        if (mReactDelegate != null) {
            mReactDelegate.onHostPause();
        }
    }

    /**
     * 执行 ReactDelegate 的 onHostResume，并派发待处理的权限回调
     */
    @Override
    public void onResume() {
        // The host resumes first, then any pending permission result is delivered.
        if (mReactDelegate != null) {
            mReactDelegate.onHostResume();
        }
        if (mCallback != null) {
            mCallback.invoke();
            // Cleared so each stored result is delivered once.
            mCallback = null;
        }
    }

    /**
     * 返回 ReactDelegate 持有的 ReactInstanceManager
     *
     * @return com.facebook.react.ReactInstanceManager
     */
    @Override
    public ReactInstanceManager getReactInstanceManager() {
        // Null until the inner delegate exists.
        if (mReactDelegate != null) {
            return mReactDelegate.getReactInstanceManager();
        }
        return null;
    }

    /**
     * 根据点击不同的安卓键进行不同的处理
     *
     * @param keyCode
     * @param event
     * @return boolean
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mReactDelegate != null) {
            // True only when the key opened the dev menu or triggered a reload.
            return mReactDelegate.shouldShowDevMenuOrReload(keyCode, event);
        }
        return false;
    }

    /**
     * 权限请求结果，回调延迟到 onResume 中派发
     *
     * @param requestCode  请求代号
     * @param permissions  权限
     * @param grantResults 对应权限的结果
     */
    @Override
    public void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only the latest result is kept, so a second result before resume overwrites the first;
        // the listener is dropped only when it returns true, so it can receive later results.
        mCallback = args -> {
            if (mPermissionCallback != null && mPermissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                mPermissionCallback = null;
            }
        };
    }

    /**
     * 触发权限框
     *
     * @param permissions        权限
     * @param requestCode        请求代号
     * @param listener
     */
    @Override
    public void requestPermissions(
            final String[] permissions,
            final int requestCode,
            final PermissionListener listener) {
        // One listener at a time; a new request replaces the previous listener before the system
        // dialog is shown.
        mPermissionCallback = listener;
        getPlainActivity().requestPermissions(permissions, requestCode);
    }
}
