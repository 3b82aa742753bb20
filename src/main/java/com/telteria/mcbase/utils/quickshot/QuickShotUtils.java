/*
 * Static helpers for saving captured images: an API-level check for Android 10 (Q) and above, and
 * a MIME type built from a file suffix. It also renders every item of a RecyclerView adapter,
 * including off-screen ones, into one tall bitmap. It does this by binding a single view holder to
 * each position in turn and stacking its drawing cache vertically.
 */
package com.telteria.mcbase.utils.quickshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

class QuickShotUtils {
    /**
     * True on Android 10 (Q) and later.
     */
    static boolean isAboveAPI29() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Expects a suffix with a leading dot: the first character is always dropped, so ".png" gives
     * "image/png", and an empty string throws StringIndexOutOfBoundsException.
     */
    static String getMimeType(String fileSuffix) {
        // 去掉开头的"."
        String subtype = fileSuffix.substring(1);
        // Only "jpg" is renamed, to "jpeg", so ".jpg" yields "image/jpeg"; other subtypes pass
        // through unchanged.
        if (subtype.equals("jpg")) {
            subtype = "jpeg";
        }
        // File.separator is "/" on Android, producing the "type/subtype" form.
        return "image" + File.separator + subtype;
    }


    private Bitmap generateLongBitmap(RecyclerView recyclerView) {
        int height = 0;
        int totalCount = recyclerView.getAdapter().getItemCount();
        // 创建对应大小的bitmap
        RecyclerView.ViewHolder holder = recyclerView.getAdapter().createViewHolder(recyclerView, 0);
        // Measures one holder of view type 0 at the RecyclerView's exact width with unlimited
        // height, before any data is bound; every row is then assumed to have this height.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 单个item高度
        int itemHeight = holder.itemView.getMeasuredHeight();
        int itemWidth = holder.itemView.getMeasuredWidth();
        holder.itemView.layout(0, 0, itemWidth, itemHeight);
        // Total height is rows times one row height, e.g. 20 items at 150 px give a 3000 px
        // bitmap; an empty adapter gives 0, which Bitmap.createBitmap rejects with
        // IllegalArgumentException.
        height = totalCount * itemHeight;
        int width = recyclerView.getMeasuredWidth();

        Bitmap bigBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bigBitmap);
        int top = 0;
        if (recyclerView.getBackground() != null) {
            Drawable lDrawable = recyclerView.getBackground().mutate();
            lDrawable.setBounds(0, 0, itemWidth, height);
            lDrawable.draw(bigCanvas);
        }
        for (int i = 0; i < totalCount; i++) {
            // The same holder is rebound for each position, so its drawing cache must be rebuilt
            // and destroyed per item before the next bind.
            recyclerView.getAdapter().onBindViewHolder(holder, i);
            holder.itemView.setDrawingCacheEnabled(true);
            holder.itemView.buildDrawingCache();
            // Each item is drawn at the running top offset, directly below the previous one.
            bigCanvas.drawBitmap(holder.itemView.getDrawingCache(), 0, top, null);
            top += itemHeight;
            holder.itemView.setDrawingCacheEnabled(false);
            holder.itemView.destroyDrawingCache();
        }
        return bigBitmap;
    }
}
