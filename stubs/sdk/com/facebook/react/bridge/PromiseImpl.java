/*
 * Stand-in for React Native 0.71 (com.facebook.react): a promise settled through the two JS
 * callbacks; a rejection passes {code, message}.
 */
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    private Callback mResolve;
    private Callback mReject;

    public PromiseImpl(Callback resolve, Callback reject) {
        mResolve = resolve;
        mReject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (mResolve != null) {
            mResolve.invoke(value);
            mResolve = null;
            mReject = null;
        }
    }

    @Override
    public void reject(Throwable throwable) {
        if (mReject != null) {
            WritableMap error = Arguments.createMap();
            error.putString("code", "EUNSPECIFIED");
            error.putString("message", throwable.getMessage());
            mReject.invoke(error);
            mResolve = null;
            mReject = null;
        }
    }
}
