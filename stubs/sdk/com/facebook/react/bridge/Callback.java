/*
 * Stand-in for React Native 0.71 (com.facebook.react): a JS callback.
 */
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
