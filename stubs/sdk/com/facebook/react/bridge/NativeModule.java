/*
 * Stand-in for React Native 0.71 (com.facebook.react), whose runtime needs Android-only native
 * libraries: a native module that JS reaches by getName().
 */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    void onCatalystInstanceDestroy();
}
