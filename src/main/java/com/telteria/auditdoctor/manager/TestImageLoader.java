/*
 * Gives the image-preview library Glide-based loading for still images and GIFs, each request tied
 * to the given fragment's lifecycle. Both display methods report success or failure to the
 * library's MySimpleTarget so it can update its own UI, while the image itself ends up in the
 * passed ImageView. onStop and clearMemory let the library pause this fragment's requests and drop
 * Glide's in-memory cache.
 */
package com.telteria.auditdoctor.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, MySimpleTarget simpleTarget) {
        // Loads a bitmap fitted to the center and sets it into the view by hand from a custom
        // target, rather than letting Glide bind the ImageView directly.
        Glide.with(fragment).asBitmap().load(url).apply(new RequestOptions().fitCenter()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The library is told the load finished before the bitmap is shown.
                simpleTarget.onResourceReady();
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                simpleTarget.onLoadFailed(errorDrawable);
            }
        });
    }

    @Override
    public void displayGifImage(Fragment fragment, String url, ImageView imageView, MySimpleTarget simpleTarget) {
        // GIFs are cached on disk as decoded resources rather than source data, and shown without
        // a transition animation.
        Glide.with(fragment).asGif().load(url).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate())
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // The GlideException is not passed on; the library receives a null error
                        // drawable.
                        simpleTarget.onLoadFailed(null);
                        // Returning false lets Glide carry on with its normal handling of the
                        // ImageView target, so the view still receives the error state here and
                        // the GIF below.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(Fragment fragment) {
        // Pauses the requests Glide manages for this fragment.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }
}
