package com.ixletix.rn.common.util;

import java.util.Locale;

public final class EncryptUtils {

    /**
     * Lowercase hex MD5 of the file, or "" when it can't be read.
     */
    public static String fileMD5(String path) {
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5File2String(path).toLowerCase(Locale.ROOT);
    }
}
