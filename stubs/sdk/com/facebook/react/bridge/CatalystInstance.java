/*
 * Stand-in for React Native 0.71 (com.facebook.react): the running JS instance.
 */
package com.facebook.react.bridge;

public interface CatalystInstance {
    /** The last script loaded into this instance. */
    String getSourceURL();
}
