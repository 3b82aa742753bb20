/*
 * Keeps one developer-support host per cache key. A host is created through ALHReactEnvManager on
 * the first lookup and cleared when removed. The single instance is created lazily with
 * double-checked locking.
 */
package com.ixletix.rn.common.manager;

import java.util.HashMap;

public class ALHReactDebugHostManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ALHReactDebugHostManager instance;
    private final HashMap<String, ALHReactNativeHost> mHostCache = new HashMap<>();

    public static ALHReactDebugHostManager getInstance() {
        if (instance == null) {
            synchronized (ALHReactDebugHostManager.class) {
                if (instance == null) {
                    instance = new ALHReactDebugHostManager();
                }
            }
        }
        return instance;
    }

    public ALHReactNativeHost get(String cacheKey) {
        ALHReactNativeHost host = mHostCache.get(cacheKey);
        // A missing key gets a new debug host, so repeated calls with the same key return the same
        // host.
        if (host == null) {
            host = ALHReactEnvManager.getInstance().getDebugReactNativeHost();
            mHostCache.put(cacheKey, host);
        }
        return host;
    }

    public void remove(String cacheKey) {
        ALHReactNativeHost host = mHostCache.remove(cacheKey);
        // clear() runs only if the key was present.
        if (host != null) {
            host.clear();
        }
    }

}
