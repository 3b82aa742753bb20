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
        reject("EUNSPECIFIED", throwable.getMessage());
    }

    @Override
    public void reject(String code, Throwable throwable) {
        reject(code, throwable.getMessage());
    }

    @Override
    public void reject(String code, String message) {
        if (mReject != null) {
            // The error map holds only code and message. React Native's PromiseImpl also adds
            // userInfo and the throwable's native stack.
            WritableMap error = Arguments.createMap();
            error.putString("code", code);
            error.putString("message", message);
            mReject.invoke(error);
            mResolve = null;
            mReject = null;
        }
    }
}
