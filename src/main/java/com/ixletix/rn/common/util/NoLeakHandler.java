/*
 * Forwards Handler messages to a callback that is held only weakly, so queued messages never keep
 * that callback alive. A message is dropped once the callback has been collected or after
 * setValid(false).
 */
package com.ixletix.rn.common.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class NoLeakHandler extends Handler {
    private WeakReference<HandlerCallback> mCallback = new WeakReference<HandlerCallback>(null);
    /**
     * Starts true and is checked on every message, so delivery can be switched off and back on.
     */
    private boolean isValid = true;

    public NoLeakHandler(HandlerCallback callback) {
        super();
        mCallback = new WeakReference<HandlerCallback>(callback);
    }


    @Override
    public void handleMessage(Message msg) {
        HandlerCallback callback = mCallback.get();
        if (callback != null && isValid) {
            callback.handleMessage(msg);
        }
    }

    public void setValid(boolean valid) {
        this.isValid = valid;
    }

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }
}
