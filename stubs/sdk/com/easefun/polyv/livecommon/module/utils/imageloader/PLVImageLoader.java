/*
 * Stand-in for the Polyv live SDK's image loader: Glide, with a placeholder and an error image.
 */
package com.easefun.polyv.livecommon.module.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class PLVImageLoader {
    private static final PLVImageLoader INSTANCE = new PLVImageLoader();

    public static PLVImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, int placeholderResId, int errorResId, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(errorResId).into(imageView);
    }
}
