/*
 * Loads a plugin module's JavaScript bundle into the React Native instance held by an
 * ALHReactNativeHost and reports the outcome through OnLoadScriptListener. loadBundle is the entry
 * point. It rejects missing input; then, when unpack is false, it hands modules the host has not
 * yet recorded to loadBundleScript, and otherwise it only confirms a React context exists.
 * loadBundleScript chooses an asset or file loader from the PluginInfo flags and bundle path,
 * records the module id on the host after a load, and may call ZipUtils.unzipBundle. Every
 * callback is skipped when the listener is null.
 */
package com.ixletix.rn.common.plugin;

import com.ixletix.rn.common.download.impl.ZipUtils;
import com.ixletix.rn.common.manager.ALHReactNativeHost;
import com.ixletix.rn.common.model.PluginInfo;
import com.ixletix.rn.common.util.ReactUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.ReactContext;

public final class ReactLoadUtils {

    /**
     * Codes used here: 0 means loaded or already loaded; -1 means a missing host, info, manager or
     * catalyst instance, or a thrown exception; -2 means the bundle was not found; -3 means there
     * is no current ReactContext.
     */
    public interface OnLoadScriptListener {
        /**
         * response result
         *
         * @param code 0:success  negative:error
         * @param info desc
         */
        void onResponse(int code, String info);
    }

    public static void loadBundle(final ALHReactNativeHost host, OnLoadScriptListener loadScriptListener,
                                  PluginInfo plugModuleInfo) {
        // A null host or info gives -1 before anything else; a null listener only silences the
        // callbacks.
        if (host == null || plugModuleInfo == null) {
            if (loadScriptListener != null) {
                loadScriptListener.onResponse(-1, "loadBundle plugModuleInfo = null or host = null");
            }
            return;
        }

        if (plugModuleInfo.isUnpacking()) {
            // A module id already recorded through putModuleId is answered with success at once,
            // so a recorded module's script is not loaded again.
            boolean hasLoadedModuleId = host.isHasLoadedModuleId(plugModuleInfo.getModuleId());
            if (hasLoadedModuleId) {
                if (loadScriptListener != null) {
                    loadScriptListener.onResponse(0, "loadBundleForUnPacking success");
                }
                return;
            }
            loadBundleScript(host, loadScriptListener, plugModuleInfo);
        } else {
            // With unpack true nothing is loaded here; success only means a current ReactContext
            // exists.
            ReactInstanceManager instanceManager = host.getReactInstanceManager();
            if(instanceManager == null) {
                if (loadScriptListener != null) {
                    loadScriptListener.onResponse(-1, "loadBundleScript ReactInstanceManager is null");
                }
                return;
            }
            ReactContext reactContext = instanceManager.getCurrentReactContext();
            if (reactContext == null) {
                if (loadScriptListener != null) {
                    loadScriptListener.onResponse(-3, "loadBundleScript ReactContext is null");
                }
                return;
            }

            if (loadScriptListener != null) {
                loadScriptListener.onResponse(0, "loadBundleForPacking success");
            }
        }
    }

    private static void loadBundleScript(final ALHReactNativeHost host, OnLoadScriptListener loadScriptListener,
                                         PluginInfo plugModuleInfo) {
        if (host == null) {
            if (loadScriptListener != null) {
                loadScriptListener.onResponse(-1, "loadBundleScript ReactNativeHost is null");
            }
            return;
        }
        if (plugModuleInfo == null) {
            if (loadScriptListener != null) {
                loadScriptListener.onResponse(-1, "loadBundleScript PlugModuleInfo is null");
            }
            return;
        }
        ReactInstanceManager instanceManager = host.getReactInstanceManager();
        if (instanceManager == null) {
            if (loadScriptListener != null) {
                loadScriptListener.onResponse(-1, "loadBundleScript ReactInstanceManager is null");
            }
            return;
        }
        ReactContext reactContext = instanceManager.getCurrentReactContext();
        if (reactContext == null) {
            if (loadScriptListener != null) {
                loadScriptListener.onResponse(-3, "loadBundleScript ReactContext is null");
            }
            return;
        }
        CatalystInstance catalystInstance = reactContext.getCatalystInstance();
        if (catalystInstance == null) {
            if (loadScriptListener != null) {
                loadScriptListener.onResponse(-1, "loadBundleScript CatalystInstance is null");
            }
            return;
        }
        try {
            // A CatalystInstance of any other implementation fails this cast and reaches the catch
            // with code -1.
            CatalystInstanceImpl catalystInstanceImpl = (CatalystInstanceImpl) catalystInstance;
            String bundleFilePath = plugModuleInfo.getBundlePath();
            // eventFlag false tries assets only; eventFlag true tries the storage file first, then
            // assets.
            if (!plugModuleInfo.isEventFlag()) {
                if (ReactUtils.checkAssetsFileExist(reactContext, bundleFilePath)) {
                    JSBundleLoader jsBundleLoader = JSBundleLoader.createAssetLoader(reactContext, bundleFilePath, false);
                    jsBundleLoader.loadScript(catalystInstanceImpl);
                    // Recorded only after loadScript returns, so a load that throws leaves the id
                    // unrecorded and a later call retries it.
                    host.putModuleId(plugModuleInfo.getModuleId());
                    if (loadScriptListener != null) {
                        loadScriptListener.onResponse(0, "assetLoader success, bundle file path is " + bundleFilePath);
                    }
                } else {
                    if (loadScriptListener != null) {
                        loadScriptListener.onResponse(-2, "assetLoader failed, bundle file path is " + bundleFilePath);
                    }
                }
            } else {
                if (ReactUtils.checkSDCardFileExist(bundleFilePath)) {
                    JSBundleLoader jsBundleLoader = JSBundleLoader.createFileLoader(bundleFilePath);
                    jsBundleLoader.loadScript(catalystInstanceImpl);
                    host.putModuleId(plugModuleInfo.getModuleId());
                    if (loadScriptListener != null) {
                        loadScriptListener.onResponse(0, "fileLoader success, bundle file path is " + bundleFilePath);
                    }
                } else if (ReactUtils.checkAssetsFileExist(reactContext, bundleFilePath)) {
                    JSBundleLoader jsBundleLoader = JSBundleLoader.createAssetLoader(reactContext, bundleFilePath, false);
                    jsBundleLoader.loadScript(catalystInstanceImpl);
                    host.putModuleId(plugModuleInfo.getModuleId());
                    // After an asset fallback, ZipUtils.unzipBundle runs for pluginId; when it
                    // returns true, eventBizBundle is sent with the message that no storage biz
                    // bundle was found. If either call throws, the id is already recorded, yet the
                    // listener receives -1.
                    boolean unzipSuccess = ZipUtils.INSTANCE.unzipBundle(reactContext, plugModuleInfo.getPluginId());
                    if (unzipSuccess) {
                        ReactUtils.eventBizBundle(reactContext, plugModuleInfo, "can not find sd card biz bundle");
                    }
                    if (loadScriptListener != null) {
                        loadScriptListener.onResponse(0, "assetLoader success, bundle file path is " + bundleFilePath);
                    }
                } else {
                    if (loadScriptListener != null) {
                        loadScriptListener.onResponse(-2, "assetLoader failed, bundle file path is " + bundleFilePath);
                    }
                }
            }
        } catch (Exception e) {
            if (loadScriptListener != null) {
                loadScriptListener.onResponse(-1, e.toString());
            }
            // The exception text is also passed to eventBizBundle after the listener has been
            // told.
            ReactUtils.eventBizBundle(reactContext, plugModuleInfo, e.toString());
        }
    }

}
