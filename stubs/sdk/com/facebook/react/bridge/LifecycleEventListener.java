/*
 * Stand-in for React Native 0.71 (com.facebook.react): told when the host activity resumes,
 * pauses or is destroyed.
 */
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
