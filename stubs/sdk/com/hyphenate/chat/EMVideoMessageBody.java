/*
 * Stand-in for the Hyphenate IM SDK's EMVideoMessageBody (com.hyphenate.chat): a video with its
 * length, size and thumbnail (whose size is read from the thumbnail file).
 */
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private final int duration;
    private final long videoFileLength;
    private final int thumbnailWidth;
    private final int thumbnailHeight;

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int duration, long videoFileLength) {
        super(videoFilePath);
        this.localThumb = thumbPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(thumbPath, options);
        thumbnailWidth = Math.max(options.outWidth, 0);
        thumbnailHeight = Math.max(options.outHeight, 0);
    }

    public int getDuration() {
        return duration;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    /**
     * In this stub the thumbnail URL and secret are the video's own remote URL and secret; in the
     * SDK the thumbnail is uploaded on its own and has its own URL and secret.
     */
    public String getThumbnailUrl() {
        return getRemoteUrl();
    }

    public String getThumbnailSecret() {
        return getSecret();
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }
}
