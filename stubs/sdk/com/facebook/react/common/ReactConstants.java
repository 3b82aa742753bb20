/*
 * Stand-in for React Native 0.71 (com.facebook.react): its log tag.
 */
package com.facebook.react.common;

public class ReactConstants {
    public static final String TAG = "ReactNative";
}
