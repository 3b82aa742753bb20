/*
 * Stand-in for the Hyphenate IM SDK's EMImageMessageBody (com.hyphenate.chat): an image file with
 * its size (read from the file); the thumbnail is the image itself.
 */
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private final int width;
    private final int height;

    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getThumbnailUrl() {
        return getRemoteUrl();
    }

    public String getThumbnailSecret() {
        return getSecret();
    }
}
