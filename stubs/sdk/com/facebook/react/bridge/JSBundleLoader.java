/*
 * Stand-in for React Native 0.71 (com.facebook.react): where a bundle is loaded from.
 */
package com.facebook.react.bridge;

import android.content.Context;

public abstract class JSBundleLoader {

    public static JSBundleLoader createAssetLoader(final Context context, final String assetUrl, final boolean loadSynchronously) {
        return new JSBundleLoader() {
            @Override
            public String loadScript(CatalystInstanceImpl delegate) {
                delegate.loadScriptFromAssets(context.getAssets(), assetUrl, loadSynchronously);
                return assetUrl;
            }
        };
    }

    public static JSBundleLoader createFileLoader(final String fileName) {
        return createCachedBundleFromNetworkLoader(fileName, fileName);
    }

    /** A bundle fetched from the development server into cachedFileLocation. */
    public static JSBundleLoader createCachedBundleFromNetworkLoader(final String sourceURL, final String cachedFileLocation) {
        return new JSBundleLoader() {
            @Override
            public String loadScript(CatalystInstanceImpl delegate) {
                delegate.loadScriptFromFile(cachedFileLocation, sourceURL, false);
                return sourceURL;
            }
        };
    }

    /** Loads the script into the instance and returns its source URL. */
    public abstract String loadScript(CatalystInstanceImpl delegate);
}
