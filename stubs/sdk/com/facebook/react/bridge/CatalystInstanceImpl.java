/*
 * Stand-in for React Native 0.71 (com.facebook.react): with no JS engine here, loading a script
 * checks that it is there and keeps its source URL.
 */
package com.facebook.react.bridge;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CatalystInstanceImpl implements CatalystInstance {
    private volatile String mSourceURL;

    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        String path = assetURL.startsWith("assets://") ? assetURL.substring("assets://".length()) : assetURL;
        try (InputStream in = assetManager.open(path)) {
            mSourceURL = assetURL;
        } catch (IOException e) {
            throw new RuntimeException("Unable to load script from assets '" + assetURL + "'", e);
        }
    }

    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        if (!new File(fileName).isFile()) {
            throw new RuntimeException("Unable to load script from file '" + fileName + "'");
        }
        mSourceURL = sourceURL;
    }

    @Override
    public String getSourceURL() {
        return mSourceURL;
    }
}
