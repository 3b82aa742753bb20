/*
 * Stand-in for React Native 0.71 (com.facebook.react): the promise a JS call waits on.
 */
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable throwable);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);
}
