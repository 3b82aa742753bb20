/*
 * Stand-in for the Polyv SDK's repackaged copy of AndroidUtilCode (com.plv.thirdpart.blankj):
 * hands on to the served library.
 */
package com.plv.thirdpart.blankj.utilcode.util;

public final class StringUtils {

    public static boolean isTrimEmpty(String s) {
        return com.blankj.utilcode.util.StringUtils.isTrimEmpty(s);
    }
}
