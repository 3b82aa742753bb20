/*
 * Lays the content child across its full width and puts an optional menu child just past the right
 * edge. The menu is revealed by scrolling the whole view horizontally, between 0 and the menu's
 * width. Interception lets touches through until a horizontal drag past touch slop appears. From
 * then on onTouchEvent moves the scroll with the finger, and a Scroller animates it open or closed
 * on release. Both handlers share the down point, the last x and mDragging.
 */
package com.telteria.mcbase.widget.easyswipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;

/**
 * A row with a menu behind its right edge: the first child is the content, the second the menu.
 * Swiping left reveals the menu, swiping right or tapping the content hides it; on release it
 * settles open or closed, whichever is nearer.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    private final Scroller mScroller;
    /**
     * Pixels a finger must move before the gesture counts as a drag and not a tap.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Last x seen while dragging; each move scrolls by the change since this, not since the down
     * point.
     */
    private float mLastX;
    private boolean mDragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // An unspecified width falls back to the content's own width. Height always follows the
        // content, and the menu is then forced to that exact height.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        View menu = getMenu();
        if (menu != null) {
            // The menu may be at most as wide as the row, with its own layout width applied within
            // that limit.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, r - l, b - t);
        View menu = getMenu();
        if (menu != null) {
            // The menu's left edge sits at the row's width, so at scrollX 0 it is hidden and at
            // scrollX equal to its width it is fully shown.
            menu.layout(r - l, 0, r - l + menu.getMeasuredWidth(), b - t);
        }
    }

    @Nullable
    private View getMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Touch x is relative to this view and ignores its scroll. With width 400 and scrollX
            // 120 the content shows up to x = 280, so a down at 100 is intercepted, ends with
            // settle(false) and closes the menu, while a down at 300 reaches the menu.
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // while open, a touch on the content only closes the menu
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Only a move past slop that is more sideways than vertical is taken, so a mostly
                // vertical drag stays with the parent.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for down keeps the rest of the gesture coming to this method.
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here when the touch came straight to this view; unlike
                // interception, this check ignores vertical movement.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // A finger moving 20 px left raises the scroll by 20, showing more menu.
                    // Clamping to 0..menu width keeps the row from scrolling past either end.
                    int x = getScrollX() + (int) (mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past half the menu width opens it; less, or a tap with no drag, closes
                // it. With a 200 px menu, letting go at 101 opens and at 100 closes.
                settle(mDragging && getScrollX() > getMenuWidth() / 2);
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void settle(boolean open) {
        int target = open ? getMenuWidth() : 0;
        // Only starts the animation; the movement happens in computeScroll, which invalidate()
        // sets going.
        mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called on each draw, and keeps requesting redraws until the Scroller reports it is
        // finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // a recycled row comes back closed
        mScroller.forceFinished(true);
        // The animation is stopped first, or a pending computeScroll could move the row away from
        // 0 again.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
