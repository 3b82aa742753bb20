/*
 * Drops repeated clicks on views and adapter items that fall within FAST_CLICK_INTERVAL, and
 * forwards analytics events to SentEvent. Each listener gets its own FastGuard, so the delay
 * applies per view or adapter, not globally.
 */
package com.telteria.servicemanager.utils;

import android.os.SystemClock;
import android.view.View;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.react.bridge.ReactContext;
import com.telteria.mcbase.network.SentEvent;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 防止重复点击
 */
public class ClickUtils {
    /**
     * A second click within this many milliseconds of the last handled one is dropped.
     */
    public static final long FAST_CLICK_INTERVAL = 800;

    private static class FastGuard {
        /**
         * Starting at minus the interval lets the very first click pass even when elapsedRealtime
         * is still small.
         */
        private long lastClick = -FAST_CLICK_INTERVAL;

        boolean pass() {
            long now = SystemClock.elapsedRealtime();
            // For example, with clicks at 1000 and 1500 ms the gap is 500, below 800, so the
            // second is dropped. A click at 1900 passes because 900 ≥ 800. Dropped clicks do not
            // move the timer.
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

    /**
     * 埋点：事件交给 mcbase 的统计（只在正式环境发送）
     */
    public static void sendEvent(String eventId, Context context) {
        SentEvent.action(eventId).send(context);
    }

    /**
     * 埋点（来自RN）：info 的每一项随事件发送
     */
    public static void sendEvent(String eventId, ReactContext context, boolean fromRN, JSONObject info) {
        SentEvent.Builder builder = SentEvent.action(eventId);
        // Every key's value is sent in its string form through optString.
        for (Iterator<String> keys = info.keys(); keys.hasNext(); ) {
            String key = keys.next();
            builder.put(key, info.optString(key));
        }
        // Sends with the React context's current activity, which can be null when none is
        // attached.
        builder.send(context.getCurrentActivity());
    }
}
