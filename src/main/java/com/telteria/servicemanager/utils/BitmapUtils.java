/*
 * Downloads, decodes, scales, rounds, composes and saves bitmaps. Network and base64 input become
 * bitmaps, and zoomImg and makeRoundCorner reshape them. mergeBitmap and mergeBitmapDrug draw
 * images and text into share posters. saveImageToGallery, addMediaStore and saveBitmap write
 * results to storage, and addMediaStore registers the file with the media store so galleries list
 * it. The methods keep no state between calls.
 */
package com.telteria.servicemanager.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载、合成与保存
 */
public class BitmapUtils {

    /**
     * 下载网络图片；失败时为 null。不能在主线程调用
     */
    public static Bitmap GetImageInputStream(String imageurl) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageurl).openConnection();
            connection.setConnectTimeout(6000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            InputStream inputStream = connection.getInputStream();
            // decodeStream returns null for data that is not an image, so a null result covers
            // both network failure and undecodable content.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.DEFAULT tolerates line breaks. Malformed base64 throws IllegalArgumentException,
        // and bytes that are not an image give a null bitmap.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 保存到相册：写入 Pictures 目录并登记到媒体库
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Files go into a "doctor" folder under the public Pictures directory, which is created on
        // first use.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "doctor");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Millisecond timestamp names keep successive saves apart.
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Writes JPEG at quality 100; only an IOException makes this method return false here.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return addMediaStore(context, file, file.getAbsolutePath());
    }

    public static boolean addMediaStore(Context context, File file, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The MIME type follows the extension: a path ending in .png gets image/png, and anything
        // else gets image/jpeg.
        values.put(MediaStore.Images.Media.MIME_TYPE, path.endsWith(".png") ? "image/png" : "image/jpeg");
        // Below Android 10 the new row just points at the existing file through the DATA column.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATA, path);
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            // From Android 10 the media store keeps its own copy: the file's bytes go into it.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // When the insert gives a null uri, the copy is skipped, yet the method still
            // broadcasts and returns true.
            if (uri != null) {
                try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read reports the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // After a failed copy, the half-written media entry is deleted so no broken
                    // image is left listed.
                    context.getContentResolver().delete(uri, null, null);
                    return false;
                }
            }
        }
        // The scan broadcast is sent on both the old and the new branch.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Each axis is scaled separately, so the aspect ratio changes with the target. For
        // example, 100x50 to 200x200 scales x by 2 and y by 4.
        matrix.postScale(((float) newWidth) / bm.getWidth(), ((float) newHeight) / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    public static Bitmap makeRoundCorner(Bitmap bitmap, int px) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The output starts fully transparent. The rounded rectangle with radius px is drawn
        // first, then the bitmap with SRC_IN, which keeps bitmap pixels only inside that shape, so
        // the corners stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(new RectF(rect), px, px, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 活动海报：活动图在上，下方白底写医生的姓名、职称、科室，右下角是小程序码
     */
    public static Bitmap mergeBitmap(Bitmap imageRoot, Bitmap code, Bitmap background, String jobTitle, String departmentName, String userName) {
        int width = imageRoot.getWidth();
        // The footer height is the larger of the code height and 200, plus 40. For example, a 150
        // px code gives 240, and a 300 px code gives 340.
        int footer = Math.max(code.getHeight(), 200) + 40;
        Bitmap result = Bitmap.createBitmap(width, imageRoot.getHeight() + footer, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(imageRoot, 0, 0, null);
        if (background != null) {
            // The optional background is stretched to fill the whole footer below the image.
            canvas.drawBitmap(zoomImg(background, width, footer), 0, imageRoot.getHeight(), null);
        }
        // The code sits 20 px from the right edge and 20 px below the image.
        canvas.drawBitmap(code, width - code.getWidth() - 20, imageRoot.getHeight() + 20, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        // The name and job title baseline sits 80 px into the footer; the department goes 60 px
        // lower, in smaller dark-gray text.
        float y = imageRoot.getHeight() + 80;
        canvas.drawText(userName + "  " + jobTitle, 30, y, paint);
        paint.setTextSize(32);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(departmentName, 30, y + 60, paint);
        return result;
    }

    /**
     * 药品分享图：背景上依次画商品图、商品名、小程序码和描述
     */
    public static Bitmap mergeBitmapDrug(Bitmap background, Bitmap product, Bitmap xcxCode, String xcxName, String proName) {
        // Draws on a mutable ARGB_8888 copy, so the background passed in is left unchanged.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int width = result.getWidth();
        // The product image is centred horizontally 120 px from the top, and its name is centred
        // 60 px below it.
        canvas.drawBitmap(product, (width - product.getWidth()) / 2f, 120, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
        paint.setTextAlign(Paint.Align.CENTER);
        // A null name is drawn as an empty string.
        canvas.drawText(proName == null ? "" : proName, width / 2f, 120 + product.getHeight() + 60, paint);
        // The code is placed 40 px from the left and bottom edges, and its name is drawn to the
        // right with the baseline at the code's vertical middle.
        float codeTop = result.getHeight() - xcxCode.getHeight() - 40;
        canvas.drawBitmap(xcxCode, 40, codeTop, null);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(28);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(xcxName == null ? "" : xcxName, 60 + xcxCode.getWidth(), codeTop + xcxCode.getHeight() / 2f, paint);
        return result;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // Creates missing parent folders first; the file is always written as PNG, whatever the
        // path's extension.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Returns compress's own result, so false also covers an encoding failure, not only an
            // IOException.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap loadBitmapFromView(View v) {
        // Before layout a view's width and height are 0, so the measured size is used instead;
        // Math.max keeps createBitmap from receiving 0, which it rejects.
        int w = v.getWidth() > 0 ? v.getWidth() : v.getMeasuredWidth();
        int h = v.getHeight() > 0 ? v.getHeight() : v.getMeasuredHeight();
        Bitmap bmp = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Fills with white first, so transparent areas of the view come out white.
        c.drawColor(Color.WHITE);
        v.draw(c);
        return bmp;
    }
}
