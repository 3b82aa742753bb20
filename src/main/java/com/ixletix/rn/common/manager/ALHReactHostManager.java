/*
 * Creates and caches React hosts, keyed by plugin id, plus one spare host on the shared common
 * bundle that is loaded ahead of time. Plugin hosts either take a common host or load their own
 * bundle from assets or storage. Each bundle-backed host starts its React context in the
 * background as soon as it is built. The cache is static and shared by all instances.
 */
package com.ixletix.rn.common.manager;

import android.app.Application;
import android.text.TextUtils;

import com.ixletix.rn.common.model.PluginInfo;
import com.ixletix.rn.common.util.RNLogger;
import com.ixletix.rn.common.util.ReactUtils;
import com.facebook.react.ReactInstanceManager;

import java.util.HashMap;

public final class ALHReactHostManager {

    private Application mApplication;
    /**
     * Key "common-rn" holds the spare common host; all other keys are plugin ids.
     */
    private static final HashMap<String, ALHReactNativeHost> mCacheHosts = new HashMap<>();

    public ALHReactHostManager(Application application) {

        this.mApplication = application;

    }

    public ALHReactNativeHost getCommonReactNativeHost() {
        // Hands out the spare and builds the next one at once. First call: no spare, so create A
        // and preload B, then return A. Second call: return B and preload C.
        ALHReactNativeHost reactNativeHost = mCacheHosts.get("common-rn");
        if (reactNativeHost != null) {
            mCacheHosts.remove("common-rn");
            preLoaderNextCommonReactNativeHost();
        } else {
            // A missing common bundle gives null and no preload.
            reactNativeHost = createCommonReactNativeHost();
            if (reactNativeHost != null) {
                preLoaderNextCommonReactNativeHost();
            }
        }

        return reactNativeHost;
    }

    public ALHReactNativeHost getBizReactNativeHost(PluginInfo pluginInfo) {
        // A null plugin or empty id gives null and caches nothing.
        if (pluginInfo == null || TextUtils.isEmpty(pluginInfo.getPluginId())) {
            return null;
        }
        ALHReactNativeHost reactNativeHost = mCacheHosts.get(pluginInfo.getPluginId());
        // The same plugin id reuses its cached host until removeBizReactNativeHost.
        if (reactNativeHost == null) {
            // Unpacking plugins take a host from the common bundle; the others load their own
            // bundle file.
            if (pluginInfo.isUnpacking()) {
                reactNativeHost = getCommonReactNativeHost();
            } else {
                reactNativeHost = createReactNativeHost(pluginInfo);
            }

            // Failures are not cached, so the next call tries again.
            if (reactNativeHost != null) {
                mCacheHosts.put(pluginInfo.getPluginId(), reactNativeHost);
            }
        }
        return reactNativeHost;
    }

    public void removeBizReactNativeHost(String pluginId) {
        if (!TextUtils.isEmpty(pluginId)) {
            ALHReactNativeHost reactNativeHost = mCacheHosts.remove(pluginId);
            if (reactNativeHost != null) {
                reactNativeHost.clear();
            }
        }
    }

    public ALHReactNativeHost getDebugHost() {
        // Returns a new, uncached host each call with developer support on; no context is started
        // here.
        return new ALHReactNativeHost(mApplication) {
            @Override
            public boolean getUseDeveloperSupport() {
                return true;
            }
        };
    }


    /**
     * 预加载下一个通用RN宿主
     */
    private void preLoaderNextCommonReactNativeHost() {
        ALHReactNativeHost reactNativeHost = createCommonReactNativeHost();
        if (reactNativeHost != null) {
            mCacheHosts.put("common-rn", reactNativeHost);
        }
    }

    /**
     * 创建通用RN页面宿主
     *
     * @return com.ixletix.rn.common.manager.ALHReactNativeHost
     */
    private ALHReactNativeHost createCommonReactNativeHost() {
        // 判断是否存在common-rn/index.jsbundle
        if (!ReactUtils.checkAssetsFileExist(mApplication, "common-rn/index.jsbundle")) {
            // Logs and returns null when the asset is missing.
            ReactUtils.log("createCommonReactNativeHost failed by common-rn/index.jsbundle isn't exist");
            return null;
        }
        ALHReactNativeHost reactNativeHost = new ALHReactNativeHost(mApplication) {

            @Override
            protected String getJSBundleFile() {
                return "assets://common-rn/index.jsbundle";
            }
        };

        ReactInstanceManager instanceManager = reactNativeHost.getReactInstanceManager();

        // getReactInstanceManager builds the manager; the context is started only if it has not
        // begun, so it starts once per host.
        if (!instanceManager.hasStartedCreatingInitialContext()) {
            instanceManager.createReactContextInBackground();
        }
        return reactNativeHost;
    }

    /**
     * 根据业务信息字典创建业务宿主
     *
     * @param pluginInfo 业务信息
     * @return com.ixletix.rn.common.manager.ALHReactNativeHost
     */
    private ALHReactNativeHost createReactNativeHost(PluginInfo pluginInfo) {
        if (pluginInfo == null || TextUtils.isEmpty(pluginInfo.getPluginId())) {
            return null;
        }
        // The same path is tried as an asset and, when isEventFlag is true, as a file on storage.
        String jsBundleFilePath = pluginInfo.getBundlePath();

        ALHReactNativeHost reactNativeHost = null;
        // isEventFlag为false时仅从assets加载，并判断资源是否存在
        if (!pluginInfo.isEventFlag()) {
            if (ReactUtils.checkAssetsFileExist(mApplication, jsBundleFilePath)) {
                reactNativeHost = new ALHReactNativeHost(mApplication) {
                    @Override
                    protected String getJSBundleFile() {
                        return jsBundleFilePath;
                    }
                };
            } else {
                RNLogger.e("createReactNativeHost failed, bundle file path is " + jsBundleFilePath);
            }
        } else {
            // A file on storage takes priority; the same path is then tried in assets.
            if (ReactUtils.checkSDCardFileExist(jsBundleFilePath)) {
                reactNativeHost = new ALHReactNativeHost(mApplication) {
                    @Override
                    protected String getJSBundleFile() {
                        return jsBundleFilePath;
                    }
                };
            } else if (ReactUtils.checkAssetsFileExist(mApplication, jsBundleFilePath)) {
                reactNativeHost = new ALHReactNativeHost(mApplication) {
                    @Override
                    protected String getJSBundleFile() {
                        return jsBundleFilePath;
                    }
                };
            } else {
                RNLogger.e("createReactNativeHost failed, bundle file path is " + jsBundleFilePath);
            }
        }

        // Preloads the context just as the common host does.
        if (reactNativeHost != null) {
            ReactInstanceManager instanceManager = reactNativeHost.getReactInstanceManager();
            if (!instanceManager.hasStartedCreatingInitialContext()) {
                instanceManager.createReactContextInBackground();
            }
        }

        return reactNativeHost;
    }
}
