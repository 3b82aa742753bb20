/*
 * Stand-in for the Polyv SDK's repackaged AndroidUtilCode (com.plv.thirdpart.blankj): hands on to
 * the served com.blankj.utilcode.util.ActivityUtils.
 */
package com.plv.thirdpart.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }
}
