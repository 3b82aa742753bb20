/*
 * Wraps a ViewPager2 and, during each touch gesture, tells its ancestors whether they may
 * intercept. On down it blocks them. On each move it blocks them only when the drag runs mostly
 * along the pager's orientation and the pager can still scroll that way. On up or cancel it
 * releases them. The pager is found once after inflation, while its input flag, adapter and
 * orientation are read again on every event. The container itself always returns RelativeLayout's
 * own interception result.
 */
package com.telteria.mcbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Wraps a ViewPager2: while a drag goes along the pager's direction and the pager can still move
 * that way, the parents are kept from taking the gesture.
 */
public class ViewPager2Container extends RelativeLayout {
    private ViewPager2 mViewPager2;
    private float startX;
    private float startY;

    public ViewPager2Container(Context context) {
        super(context);
    }

    public ViewPager2Container(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children are searched, and the first ViewPager2 wins; a deeper pager leaves
        // mViewPager2 null and disables all of this.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager2) {
                mViewPager2 = (ViewPager2) child;
                break;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no pager, input turned off, no adapter or at most one page, there is nothing to
        // page through, so the parents keep the gesture.
        if (mViewPager2 == null || !mViewPager2.isUserInputEnabled() || mViewPager2.getAdapter() == null
                || mViewPager2.getAdapter().getItemCount() <= 1) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Blocks the parents straight away, so none can take the gesture before the first
                // move shows its direction.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                boolean horizontal = mViewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
                boolean alongPager = horizontal ? Math.abs(dx) > Math.abs(dy) : Math.abs(dy) > Math.abs(dx);
                // The sign is flipped because a finger moving left asks the pager to go forward:
                // dx = -30 gives direction 30, and canScrollHorizontally only looks at the sign. A
                // zero drag gives 0, which canScroll treats as backward.
                int direction = (int) -(horizontal ? dx : dy);
                boolean canMove = horizontal ? mViewPager2.canScrollHorizontally(direction) : mViewPager2.canScrollVertically(direction);
                // Re-decided on every move, so a drag that turns across the pager, or reaches the
                // last page, hands the gesture back to the parents.
                getParent().requestDisallowInterceptTouchEvent(alongPager && canMove);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
