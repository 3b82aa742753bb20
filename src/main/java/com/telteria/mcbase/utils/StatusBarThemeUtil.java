/*
 * Static presets for the status bar, built on the StatusBarUtil library, each applied to the
 * window of the given Activity. Every preset first picks dark or light mode. Most then set a bar
 * color resolved from a color resource id, and the user preset makes the bar transparent instead.
 */
package com.telteria.mcbase.utils;

import android.app.Activity;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.leaf.library.StatusBarUtil;
import com.telteria.mcbase.R;

public class StatusBarThemeUtil {

    /**
     * 白色主题
     *
     * @param activity
     */
    public static void setWhiteTheme(Activity activity) {
        StatusBarUtil.setDarkMode(activity);
        // From API 23 on, the bar turns white. Below that, the text_main color is used, matching
        // the gray mask noted below.
        if (Build.VERSION.SDK_INT >= 23) {
            //>=6.0  把顶部变白
            StatusBarUtil.setColor(activity, ContextCompat.getColor(activity, R.color.white));
        } else {  //<6.0  变成灰色蒙版
            StatusBarUtil.setColor(activity, ContextCompat.getColor(activity, R.color.text_main));
        }
    }

    /**
     * 通用主题
     *
     * @param activity
     */
    public static void seTheme(Activity activity, int color) {
        StatusBarUtil.setDarkMode(activity);
        StatusBarUtil.setColor(activity, ContextCompat.getColor(activity, color));
    }

    /**
     * 蓝色主题
     *
     * @param activity
     * @param blue     颜色资源id
     */
    public static void setBlueTheme(Activity activity, int blue) {
        StatusBarUtil.setLightMode(activity);
        StatusBarUtil.setColor(activity, ContextCompat.getColor(activity, blue));
    }

    /**
     * 用户主题
     *
     * @param activity
     */
    public static void setUserTheme(Activity activity) {
        StatusBarUtil.setLightMode(activity);
        // No color is set in this preset; the window is made transparent instead.
        StatusBarUtil.setTransparentForWindow(activity);
    }

    /**
     * splash主题
     *
     * @param activity
     */
    public static void setSplashTheme(Activity activity) {
        StatusBarUtil.setDarkMode(activity);
    }

}
