/*
 * Records the down point and, on each move, declines to intercept once the finger has gone past
 * touch slop mostly across the list's scroll axis. Such a gesture is left to the child under the
 * finger. Every other event goes through RecyclerView's own interception.
 */
package com.telteria.mcbase.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that only takes a drag along its own scrolling direction, so a sideways swipe
 * inside a vertical list still reaches the horizontal views in it.
 */
public class BetterGesturesRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public BetterGesturesRecyclerView(Context context) {
        this(context, null);
    }

    public BetterGesturesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getLayoutManager() != null) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            boolean vertical = getLayoutManager().canScrollVertically();
            // For a vertical list with slop 16, a move of dx 40 and dy 10 is declined here. A move
            // of dx 40 and dy 50 goes on to RecyclerView's own check. The test runs again on every
            // move.
            if ((vertical && dx > touchSlop && dx > dy) || (!vertical && dy > touchSlop && dy > dx)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
