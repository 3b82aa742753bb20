/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the spinner styles the app
 * names, each the served 2.x style.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale);

    public final com.scwang.smart.refresh.layout.constant.SpinnerStyle style;

    SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle style) {
        this.style = style;
    }
}
