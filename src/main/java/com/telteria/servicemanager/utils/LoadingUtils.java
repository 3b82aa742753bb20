/*
 * Manages one shared loading dialog for the whole app, bound to the context passed most recently
 * to getLoadingUtils. Callers get the singleton through getLoadingUtils, which also rebuilds the
 * dialog for that context, and then call showLoading and dismissLoading on it. Each show posts a
 * delayed message to the handler, so the dialog closes by itself after sendTime milliseconds if
 * nothing dismisses it first.
 */
package com.telteria.servicemanager.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telteria.servicemanager.view.LoadingDialog;

public class LoadingUtils {
    private static LoadingUtils loadingUtils;
    private static LoadingDialog loadingDialog;
    private static Context mContext;
    /**
     * Auto-dismiss delay in milliseconds; 10000 means a shown dialog closes after ten seconds.
     */
    private int sendTime = 10000;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismissLoading();
            }
        }
    };

    public static synchronized LoadingUtils getLoadingUtils(Context context) {
        // The context is replaced on every call, even when no new dialog is built below, so
        // showLoading checks this latest context.
        mContext = context;
        if (loadingUtils == null) {
            loadingUtils = new LoadingUtils();
        }
        if (mContext != null && !((mContext instanceof Activity) && ((Activity) mContext).isFinishing())) {
            createLoading(mContext);
        }
        return loadingUtils;
    }

    public static void createLoading(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        } else {
            // dismiss the old dialog before replacing it with one bound to the new context
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (loadingDialog.isShowing() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {

                    }
                }
            } else if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }
            }
            loadingDialog = null;
            loadingDialog = new LoadingDialog(context);
        }
    }

    public void showLoading() {
        if (loadingDialog == null)
            return;
        if (mContext == null)
            return;
        // Cancels any earlier timeout so each show restarts the full delay; for example, showing
        // at 0 s and again at 8 s closes the dialog at 18 s instead of 10 s.
        handler.removeMessages(1);
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                loadingDialog.show();
                // auto-dismiss after sendTime milliseconds
                Message message = new Message();
                message.what = 1;
                handler.sendMessageDelayed(message, sendTime);
            }
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }
}
