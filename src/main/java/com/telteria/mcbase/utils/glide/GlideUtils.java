package com.telteria.mcbase.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void load(ImageView imageView, Object model) {
        Glide.with(imageView).load(model).into(imageView);
    }

    public static void load(ImageView imageView, Object model, RequestOptions options) {
        Glide.with(imageView).load(model).apply(options == null ? new RequestOptions() : options).into(imageView);
    }

    public static void load(Context context, ImageView imageView, Object model) {
        Glide.with(context).load(model).into(imageView);
    }

    public static void load(Context context, ImageView imageView, Object model, RequestOptions options) {
        Glide.with(context).load(model).apply(options == null ? new RequestOptions() : options).into(imageView);
    }

    public static RequestOptions getCircleOptions() {
        return RequestOptions.circleCropTransform();
    }

    public static RequestOptions getRoundedOptions(int radius) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)));
    }
}
