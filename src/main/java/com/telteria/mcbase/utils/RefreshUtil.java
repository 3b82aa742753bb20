/*
 * Starts an animated auto-refresh on a SmartRefreshLayout and posts a runnable that calls the
 * listener's onRefresh 800 ms later. When the listener is also a LifecycleOwner, this object
 * observes that lifecycle. On destroy it then cancels the pending runnable and drops both
 * references.
 */
package com.telteria.mcbase.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.blankj.utilcode.util.LogUtils;

public class RefreshUtil implements LifecycleObserver {

    private SmartRefreshLayout mSmartRefreshLayout;
    private OnMultiListener mListener;

    public RefreshUtil(SmartRefreshLayout srl, OnMultiListener listener) {
        mSmartRefreshLayout = srl;
        mListener = listener;
        // Only listeners that own a lifecycle get this automatic cleanup. For any other listener,
        // onDestroy must be called by hand, or the posted runnable can still run.
        if (mListener instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) mListener;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * The listener is invoked here rather than by the layout, and any exception it throws is
     * printed, not passed on.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                try {
                    mListener.onRefresh(mSmartRefreshLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void autoRefresh() {
        // 带动画的自动刷新，延时后回调 onRefresh
        boolean v = mSmartRefreshLayout.autoRefresh(300, 300, 1f, true);
        // The 800 ms delay covers the 300 ms start delay and the 300 ms animation passed to
        // autoRefresh before onRefresh runs.
        mSmartRefreshLayout.postDelayed(runnable, 800);
        LogUtils.i("autoRefresh:" + v);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The callback is removed before the fields are cleared. After this, autoRefresh must not
        // be called, because the layout reference is null.
        mSmartRefreshLayout.removeCallbacks(runnable);
        mSmartRefreshLayout = null;
        mListener = null;
        LogUtils.d("oneLifeDestroy");
    }
}
