/*
 * Stand-in for the Hyphenate IM SDK's EMValueCallBack (com.hyphenate): the value of an
 * asynchronous call, or its error code, delivered on the main thread.
 */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
