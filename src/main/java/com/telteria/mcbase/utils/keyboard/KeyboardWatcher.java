package com.telteria.mcbase.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard showing and hiding, from how much of the window's height the visible
 * frame leaves uncovered.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardToggleListener {
        void onKeyboardToggle(boolean isShow, int size);
    }

    private View mDecorView;
    private OnKeyboardToggleListener mListener;
    private boolean isShowing;

    public static KeyboardWatcher get() {
        return new KeyboardWatcher();
    }

    public KeyboardWatcher init(Activity activity, View decorView, OnKeyboardToggleListener listener) {
        mDecorView = decorView;
        mListener = listener;
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(visible);
        int height = mDecorView.getRootView().getHeight();
        int covered = height - visible.bottom;
        // more than a fifth of the screen covered: the keyboard is up
        boolean show = covered > height / 5;
        if (show != isShowing) {
            isShowing = show;
            if (mListener != null) {
                mListener.onKeyboardToggle(show, show ? covered : 0);
            }
        }
    }

    public void release() {
        if (mDecorView != null) {
            mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            mDecorView = null;
        }
        mListener = null;
    }
}
