/*
 * Stand-in for the Hyphenate IM SDK's PathUtil (com.hyphenate.util): the folders the SDK keeps
 * per user; here the voice folder under the app's files (the temp folder before EMClient.init).
 */
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getVoicePath() {
        Context context = EMClient.getInstance().getContext();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        String user = EMClient.getInstance().getCurrentUser();
        File dir = new File(base, "hyphenate/" + (user != null ? user : "anonymous") + "/voice");
        dir.mkdirs();
        return dir;
    }
}
