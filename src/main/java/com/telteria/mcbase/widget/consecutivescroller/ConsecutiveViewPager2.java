/*
 * Holds a ViewPager2 that it creates itself and sizes to fill the frame. For IConsecutiveScroller
 * it reports the current page's view as the one that scrolls. It reaches that page through the
 * RecyclerView the pager holds as its first child.
 */
package com.telteria.mcbase.widget.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Collections;
import java.util.List;

/**
 * A ViewPager2 to put in a ConsecutiveScrollerLayout, which gives it the layout's height; the
 * current page is the view that scrolls on.
 */
public class ConsecutiveViewPager2 extends FrameLayout implements IConsecutiveScroller {
    private final ViewPager2 mViewPager2;

    public ConsecutiveViewPager2(Context context) {
        this(context, null);
    }

    public ConsecutiveViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager2 = new ViewPager2(context);
        addView(mViewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager2() {
        return mViewPager2;
    }

    @Override
    public View getCurrentScrollerView() {
        // The cast depends on ViewPager2 keeping its pages in a RecyclerView at child 0.
        RecyclerView pages = (RecyclerView) mViewPager2.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(mViewPager2.getCurrentItem());
        // Until the current position is bound there is no holder, so the pager itself is returned
        // instead of null.
        return page != null ? page.itemView : mViewPager2;
    }

    @Override
    public List<View> getScrolledViews() {
        // Always a one-item list, built fresh on each call.
        return Collections.singletonList(getCurrentScrollerView());
    }
}
