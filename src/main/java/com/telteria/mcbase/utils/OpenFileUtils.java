/*
 * Opens a local file in another app by sharing it as a FileProvider uri, with a MIME type looked
 * up from its extension.
 */
package com.telteria.mcbase.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.Locale;

/**
 * 用第三方APP打开文件
 */
public class OpenFileUtils {

    /**
     * False when the file is missing or no app can open its type.
     */
    public static boolean openFile(Context context, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Lower-cased because MimeTypeMap matches extensions case-sensitively, so "PDF" and "pdf"
        // map alike.
        String ext = FileUtils.getFileExtension(file).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // The authority must match the provider declared in the manifest; getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no handler, the method returns false before any start is tried; the catch below
        // covers a start that fails anyway.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
