/*
 * Contract for a child view that exposes its currently scrolling view and the inner views able to
 * scroll.
 */
package com.telteria.mcbase.widget.consecutivescroller;

import android.view.View;

import java.util.List;

public interface IConsecutiveScroller {
    /**
     * 获取当前滚动的view
     */
    View getCurrentScrollerView();

    /**
     * 可以内滚动的子View
     */
    List<View> getScrolledViews();
}
