/*
 * ReactNativeHost subclass with defaults of the common bundle asset, entry module "index" and no
 * developer support. It counts the components shown on it and the module ids loaded into it. When
 * the last component is removed, it asks the matching manager to drop and clear it. A listener set
 * by readyForReactNativeHostListener loads the plugin bundle once the React context is ready.
 */
package com.ixletix.rn.common.manager;

import android.app.Application;
import android.text.TextUtils;

import com.ixletix.rn.common.basic.RNReactModulesPackage;
import com.ixletix.rn.common.model.PluginInfo;
import com.ixletix.rn.common.plugin.ReactLoadUtils;
import com.ixletix.rn.common.util.ReactUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ALHReactNativeHost extends ReactNativeHost {

    /**
     * Only one listener at a time; readyForReactNativeHostListener replaces it.
     */
    private OnReactNativeHostListener mLoaderListener;
    /**
     * Duplicates are allowed: each load adds an entry and each removal removes one.
     */
    private ArrayList<String> mLoadedComponents = new ArrayList<>();
    /**
     * Kept free of duplicates by putModuleId.
     */
    private ArrayList<String> mModuleIds = new ArrayList<>();

    public interface OnReactNativeHostListener {
        ReactLoadUtils.OnLoadScriptListener getOnLoadScriptListener();

        void handleException(Exception exception);

        void onReactContextInitCompleted(ReactContext context);
    }

    public ALHReactNativeHost(Application application){
        super(application);
        // Registered in the constructor so context-ready events always go through
        // onReactContextInitialized; if one fires while no listener is set, nothing happens.
        ReactInstanceManager.ReactInstanceEventListener listener =
                context -> {
                    onReactContextInitialized(context);
                };

        getReactInstanceManager().addReactInstanceEventListener(listener);
    }

    private void onReactContextInitialized(ReactContext context) {
        if (mLoaderListener != null) {
            mLoaderListener.onReactContextInitCompleted(context);
        }
    }


    public boolean isHasLoadedModuleId(String moduleId) {
        // Linear search over the list.
        return mModuleIds.indexOf(moduleId) != -1;
    }

    public  void putModuleId(String moduleId) {
        if (!isHasLoadedModuleId(moduleId)) {
            mModuleIds.add(moduleId);
        }
    }

    @Override
    protected List<ReactPackage> getPackages() {
        // Every host gets these two packages.
        return Arrays.asList(
                new MainReactPackage(),
                new RNReactModulesPackage());
    }

    public void addComponent(String moduleName) {
        if(!TextUtils.isEmpty(moduleName)) {
            mLoadedComponents.add(moduleName);
        }
    }

    public void removeComponent(String pluginId, String moduleName) {
        if (!TextUtils.isEmpty(pluginId) && !TextUtils.isEmpty(moduleName)) {
            mLoadedComponents.remove(moduleName);
            // Components [A, A]: removing A leaves [A] and the host stays; removing A again
            // empties it, which clears the module ids and drops the host from the debug or normal
            // manager by its mode.
            if (mLoadedComponents.isEmpty()) {

                mModuleIds.clear();

                if (getUseDeveloperSupport()) {
                    ALHReactDebugHostManager.getInstance().remove(pluginId);
                } else {
                    ALHReactEnvManager.getInstance().removeReactNativeHost(pluginId);
                }

            }
        }
    }

    public void readyForReactNativeHostListener(PluginInfo pluginInfo, ReactLoadUtils.OnLoadScriptListener loadScriptListener) {
        mLoaderListener = new OnReactNativeHostListener() {
            @Override
            public void onReactContextInitCompleted(ReactContext context) {
                // Once the context is ready, logs it and then loads the plugin's bundle into this
                // host.
                ReactUtils.eventBizBundle(getApplication(), pluginInfo,"ReactContext init completed now");
                ReactLoadUtils.loadBundle(ALHReactNativeHost.this, loadScriptListener, pluginInfo);
            }

            @Override
            public ReactLoadUtils.OnLoadScriptListener getOnLoadScriptListener() {
                return loadScriptListener;
            }

            @Override
            public void handleException(Exception exception) {
                ReactUtils.eventErrorBundle(getApplication(), pluginInfo ,exception.toString());
            }
        };
    }

    public void removeListener(ReactLoadUtils.OnLoadScriptListener loadScriptListener) {
        if (mLoaderListener != null) {
            // Cleared only for the same listener object, so an older screen cannot remove a newer
            // screen's listener.
            if (mLoaderListener.getOnLoadScriptListener() == loadScriptListener) {
                mLoaderListener = null;
            }
        }
    }

    @Override
    protected String getBundleAssetName() {
        // Used only when getJSBundleFile returns null; the subclasses in the host manager override
        // it.
        return "common-rn/index.jsbundle";
    }

    @Override
    protected String getJSMainModuleName() {
        return "index";
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // Default off; the debug hosts override it to return true.
        return false;
    }
}
