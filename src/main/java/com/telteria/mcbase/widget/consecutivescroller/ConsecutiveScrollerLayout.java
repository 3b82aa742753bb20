package com.telteria.mcbase.widget.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.core.widget.NestedScrollView;

/**
 * A vertical column whose children scroll as one. A scrolling child (a RecyclerView, a
 * NestedScrollView or an IConsecutiveScroller such as ConsecutiveViewPager2) gets the column's
 * height; scrolling up, the column moves first until that child fills it, then the child scrolls
 * on. Scrolling down, the child goes back to its top before the column does.
 */
public class ConsecutiveScrollerLayout extends NestedScrollView {
    private final LinearLayout mContent;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        super.addView(mContent, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // the children of the layout file go into the column
        if (child == mContent) {
            super.addView(child, index, params);
        } else {
            mContent.addView(child, index, params);
        }
    }

    @Override
    public void addView(View child) {
        addView(child, -1, child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > 0) {
            for (int i = 0; i < mContent.getChildCount(); i++) {
                View child = mContent.getChildAt(i);
                if (child instanceof IConsecutiveScroller || child instanceof ScrollingView) {
                    child.getLayoutParams().height = height;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int own = 0;
        if (dy > 0 && canScrollVertically(1)) {
            int before = getScrollY();
            scrollBy(0, dy);
            own = getScrollY() - before;
        }
        int[] byParents = new int[2];
        super.onNestedPreScroll(target, dx, dy - own, byParents, type);
        consumed[0] = byParents[0];
        consumed[1] = own + byParents[1];
    }
}
