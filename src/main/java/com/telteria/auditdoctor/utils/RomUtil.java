/*
 * Tells whether Build.MANUFACTURER equals either of two maker names, ignoring case; any other
 * maker gives false.
 */
package com.telteria.auditdoctor.utils;

import android.os.Build;

/**
 * 手机厂商系统判断
 */
public class RomUtil {

    /**
     * 华为 EMUI
     */
    public static boolean isEmui() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
