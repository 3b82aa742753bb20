/*
 * Stand-in for React Native 0.71 (com.facebook.react). With no JS engine here, creating the
 * context "loads" the bundle by checking it is there (from the assets, a file, or with developer
 * support the development server at the "debug_http_host" setting), then builds the packages'
 * native modules, tells the listeners and shows the attached root views.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.ReactConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Context mApplicationContext;
    private final String mJSBundleFile;
    private final String mJSMainModulePath;
    private final List<ReactPackage> mPackages;
    private final boolean mUseDeveloperSupport;
    private final List<ReactInstanceEventListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<ReactRootView> mAttachedRootViews = new ArrayList<>();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private volatile ReactContext mCurrentReactContext;
    private volatile boolean mHasStartedCreatingInitialContext;
    private Activity mCurrentActivity;
    private boolean mResumed;

    ReactInstanceManager(Context applicationContext, String jsBundleFile, String jsMainModulePath,
                         List<ReactPackage> packages, boolean useDeveloperSupport) {
        mApplicationContext = applicationContext;
        mJSBundleFile = jsBundleFile;
        mJSMainModulePath = jsMainModulePath;
        mPackages = packages;
        mUseDeveloperSupport = useDeveloperSupport;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public void createReactContextInBackground() {
        // React Native asserts that this runs only for the first context, while this stub starts
        // another background load on each call.
        mHasStartedCreatingInitialContext = true;
        new Thread(() -> {
            ReactApplicationContext context = new ReactApplicationContext(mApplicationContext);
            CatalystInstanceImpl instance = new CatalystInstanceImpl();
            try {
                bundleLoader().loadScript(instance);
            } catch (Exception e) {
                FLog.e(ReactConstants.TAG, "Unable to load the JS bundle " + mJSBundleFile, e);
                return;
            }
            context.initializeWithInstance(instance);
            mUiHandler.post(() -> setupReactContext(context));
        }, "create_react_context").start();
    }

    private JSBundleLoader bundleLoader() throws IOException {
        if (mUseDeveloperSupport) {
            // The host defaults to localhost:8081 on every device here, while React Native uses
            // the emulator's host address when it runs on an emulator.
            String host = PreferenceManager.getDefaultSharedPreferences(mApplicationContext)
                    .getString("debug_http_host", "localhost:8081");
            String url = "http://" + host + "/" + mJSMainModulePath + ".bundle?platform=android&dev=true&minify=false";
            File file = new File(mApplicationContext.getFilesDir(), "ReactNativeDevBundle.js");
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return JSBundleLoader.createCachedBundleFromNetworkLoader(url, file.getPath());
        }
        return mJSBundleFile.startsWith("assets://")
                ? JSBundleLoader.createAssetLoader(mApplicationContext, mJSBundleFile, false)
                : JSBundleLoader.createFileLoader(mJSBundleFile);
    }

    private void setupReactContext(ReactApplicationContext context) {
        // Only native modules are built from the packages, and their view managers are never
        // created in this stub, unlike React Native.
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        for (NativeModule module : modules) {
            context.registerNativeModule(module);
        }
        for (NativeModule module : modules) {
            module.initialize();
        }
        mCurrentReactContext = context;
        if (mResumed) {
            context.onHostResume(mCurrentActivity);
        }
        for (ReactRootView rootView : mAttachedRootViews) {
            rootView.runApplication(context);
        }
        for (ReactInstanceEventListener listener : mListeners) {
            listener.onReactContextInitialized(context);
        }
    }

    void attachRootView(ReactRootView rootView) {
        mAttachedRootViews.add(rootView);
        if (mCurrentReactContext != null) {
            rootView.runApplication(mCurrentReactContext);
        }
    }

    void detachRootView(ReactRootView rootView) {
        mAttachedRootViews.remove(rootView);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        mResumed = true;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        // The activity argument is ignored here, while React Native's version asserts that it is
        // the current activity.
        mResumed = false;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mResumed = false;
            mCurrentActivity = null;
            if (mCurrentReactContext != null) {
                mCurrentReactContext.onHostDestroy();
            }
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** The developer menu: "Reload" loads the bundle again into a new context. */
    public void showDevOptionsDialog() {
        if (mUseDeveloperSupport && mCurrentActivity != null) {
            // This menu holds only Reload, while React Native's developer menu, shown through its
            // developer support, offers more items.
            new AlertDialog.Builder(mCurrentActivity)
                    .setItems(new String[]{"Reload"}, (dialog, which) -> {
                        destroy();
                        createReactContextInBackground();
                    })
                    .show();
        }
    }

    public void destroy() {
        ReactContext context = mCurrentReactContext;
        mCurrentReactContext = null;
        mHasStartedCreatingInitialContext = false;
        if (context != null) {
            context.destroy();
        }
    }
}
