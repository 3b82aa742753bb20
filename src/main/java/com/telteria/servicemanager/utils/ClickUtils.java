package com.telteria.servicemanager.utils;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 防止重复点击
 */
public class ClickUtils {
    /**
     * A second click within this many milliseconds of the last handled one is dropped.
     */
    public static final long FAST_CLICK_INTERVAL = 800;

    private static class FastGuard {
        private long lastClick = -FAST_CLICK_INTERVAL;

        boolean pass() {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClick < FAST_CLICK_INTERVAL) {
                return false;
            }
            lastClick = now;
            return true;
        }
    }

    public static void setFastOnClickListener(View view, View.OnClickListener listener) {
        FastGuard guard = new FastGuard();
        view.setOnClickListener(v -> {
            if (guard.pass()) {
                listener.onClick(v);
            }
        });
    }

    public static void setAdapterItemFastOnClickListener(BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener listener) {
        FastGuard guard = new FastGuard();
        adapter.setOnItemClickListener((a, view, position) -> {
            if (guard.pass()) {
                listener.onItemClick(a, view, position);
            }
        });
    }
}
