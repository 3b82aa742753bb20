/*
 * Stand-in for ImageSelector's ImageSelectorActivity (com.donkingliang.imageselector): a screen
 * without a view of its own that opens the system image picker (with the camera offered beside
 * it), copies the chosen images into the app's cache (cropped to the ratio when asked) and
 * returns their paths under ImageSelector.SELECT_RESULT.
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system picker and returns the paths of copies it writes into the app's cache, cropped
 * to the ratio when asked. The library instead shows its own image grid and returns the paths of
 * the chosen images themselves.
 */
public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_CAMERA = "useCamera";
    public static final String EXTRA_CROP = "crop";
    public static final String EXTRA_CROP_RATIO = "cropRatio";
    public static final String EXTRA_MAX = "maxSelectCount";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 0) != 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, true)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            try {
                paths = save(data);
            } catch (IOException e) {
                paths.clear();
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        }
        finish();
    }

    private ArrayList<String> save(Intent data) throws IOException {
        File dir = new File(getCacheDir(), "image_selector");
        dir.mkdirs();
        int max = getIntent().getIntExtra(EXTRA_MAX, 0);
        boolean crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        ArrayList<String> paths = new ArrayList<>();
        Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
        // Without EXTRA_OUTPUT the camera hands back only a small thumbnail in the "data" extra,
        // so the thumbnail is what gets saved, while the library has the camera write a full-size
        // photo to a file.
        if (thumbnail instanceof Bitmap) {
            File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
            writeJpeg(crop ? crop((Bitmap) thumbnail) : (Bitmap) thumbnail, file);
            paths.add(file.getAbsolutePath());
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // The system picker sets no limit, so picks past max are dropped here, whereas the
            // library's grid stops taking more.
            if (max > 0 && paths.size() >= max) {
                break;
            }
            File file = new File(dir, System.currentTimeMillis() + "_" + paths.size() + ".jpg");
            if (crop) {
                Bitmap bitmap;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) {
                    continue;
                }
                writeJpeg(crop(bitmap), file);
            } else {
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        continue;
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** The largest centred part of the image with the asked width/height ratio. */
    private Bitmap crop(Bitmap bitmap) {
        float ratio = getIntent().getFloatExtra(EXTRA_CROP_RATIO, 1f);
        int width = bitmap.getWidth();
        int height = Math.round(width / ratio);
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = Math.round(height * ratio);
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
