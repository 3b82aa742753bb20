/*
 * Formats a byte count as a two-decimal size in B, KB, MB or GB, stepping by 1024.
 */
package com.telteria.mcbase.utils;

import java.util.Locale;

public class FileUtils2 {

    /**
     * 字节数转为合适的单位，如 1536 -> "1.50KB"
     */
    public static String byte2FitMemorySize(long byteSize) {
        // Negative input returns a fixed text instead of a size.
        if (byteSize < 0) {
            return "shouldn't be less than zero!";
        } else if (byteSize < 1024) {
            // Plain bytes also get two decimals: 1023 gives "1023.00B".
            return String.format(Locale.getDefault(), "%.2fB", (double) byteSize);
        } else if (byteSize < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) byteSize / 1024);
        } else if (byteSize < 1024 * 1024 * 1024) {
            // 5242880 is 5 × 1024 × 1024, giving "5.00MB"; the default locale may print a comma as
            // the decimal separator.
            return String.format(Locale.getDefault(), "%.2fMB", (double) byteSize / (1024 * 1024));
        } else {
            // 1024 * 1024 * 1024 still fits in an int, and every size from 1GB up stays in GB.
            return String.format(Locale.getDefault(), "%.2fGB", (double) byteSize / (1024 * 1024 * 1024));
        }
    }
}
