/*
 * Stand-in for PictureSelector 2.x's PictureFileUtils (com.luck.picture.lib.tools); the served 2.7
 * changed this API. Clearing the cache deletes the files (not the folders) directly in the app's
 * external cache, where compressed pictures are written, and in its cache.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {
    public static void deleteCacheDirFile(Context context) {
        for (File dir : new File[]{context.getExternalCacheDir(), context.getCacheDir()}) {
            File[] files = dir != null ? dir.listFiles() : null;
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
