/*
 * Stand-in for the Hyphenate IM SDK's EMCallBack (com.hyphenate): the result of an asynchronous
 * call (login, logout, a message's sending), delivered on the main thread.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
