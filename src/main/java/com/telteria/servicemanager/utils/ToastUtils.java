/*
 * Shows centered toasts built from the layout_center_toast layout, keeping one shared Toast so
 * each new call cancels the toast still on screen before showing its own.
 */
package com.telteria.servicemanager.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telteria.servicemanager.R;

/**
 * The type Toast utils.
 */
public class ToastUtils {
    /**
     * Static, so all callers share it and each call replaces the previous toast.
     */
    private static Toast toast;

    /**
     * Show toast.
     *
     * @param context the context
     * @param content the content
     */
    public static void showToast(Context context, String content) {
        if (context == null) return;

        View layout = LayoutInflater.from(context).inflate(R.layout.layout_center_toast, null);
        TextView toastTv = layout.findViewById(R.id.toastTv);
        toastTv.setText(content);
        // Cancelling first keeps toasts from piling up when messages arrive quickly, so only the
        // latest stays visible.
        if (toast != null) toast.cancel();
        // The text given to makeText is replaced by the inflated layout set below, which already
        // shows the same content.
        toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);//居中显示
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Show toast.
     *
     * @param context  the context
     * @param content  the content
     * @param duration the duration
     */
    public static void showToast(Context context, String content, int duration) {
        if (context == null) return;

        View layout = LayoutInflater.from(context).inflate(R.layout.layout_center_toast, null);
        TextView toastTv = layout.findViewById(R.id.toastTv);
        toastTv.setText(content);
        if (toast != null) toast.cancel();
        // duration goes straight to makeText, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast = Toast.makeText(context, content, duration);//居中显示
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }
}
