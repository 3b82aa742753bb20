/*
 * Reads a whole file from the app's assets into a String through one shared, eagerly created
 * instance. It returns null when the context or file name is null, or when opening or reading
 * throws IOException.
 */
package com.telteria.mydoctor.constants;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataConstants {

    /**
     * Created when the class loads, so getDataConstants needs no lock and never returns null.
     */
    private static DataConstants dataConstants = new DataConstants();

    public static DataConstants getDataConstants() {
        return dataConstants;
    }

    /**
     * 尝试从assets文件夹中读取文件
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return 文件内容，读取失败时为null
     */
    public String readFileFromAssets(Context context, String fileName) {
        String result = null;
        if (context == null || fileName == null) {
            return result;
        }
        AssetManager am = context.getAssets();
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream is = am.open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks and writes only len bytes, because the last read may fill
            // less than the buffer; a 2500-byte file gives reads of 1024, 1024 and 452.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.close();
            // Decodes the bytes with the platform's default charset.
            result = outputStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
