/*
 * Stand-in for React Native 0.71 (com.facebook.react): a map native code fills for JS.
 */
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);
}
