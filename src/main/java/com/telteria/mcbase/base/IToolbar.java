/*
 * Contract for hosts that set up an AppCompat Toolbar. It covers title and back navigation, theme
 * and menu text colors, a colored text action with a listener and a version switch, and exposes
 * the Toolbar and its ToolbarUtil.
 */
package com.telteria.mcbase.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.telteria.mcbase.utils.toolbar.ToolbarUtil;

public interface IToolbar {
    ToolbarUtil getToolbarUtil();
    Toolbar getToolbar();
    void setMenuTextColor(int color);
    void setToolBar(String title, boolean canBack);
    void setToolbar();
    void setToolbar(String title);
    void setToolbar(String title, boolean canBack, View.OnClickListener listener);
    void setToolbarTheme(boolean canBack, int backgroundColor, int navigationIconRes, int titleColor, int menuTextColor);
    void setToolbarPositiveAction(String title, int color, View.OnClickListener listener);
    void setToolbarPositiveActionVersion(boolean isShowVersion);
}
