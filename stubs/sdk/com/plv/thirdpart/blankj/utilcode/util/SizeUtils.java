/*
 * Stand-in for the Polyv SDK's repackaged copy of AndroidUtilCode (com.plv.thirdpart.blankj):
 * hands on to the served library.
 */
package com.plv.thirdpart.blankj.utilcode.util;

public final class SizeUtils {

    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(dpValue);
    }
}
