/*
 * Stand-in for React Native 0.71 (com.facebook.react): an array passed between JS and native code.
 */
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);
}
