/*
 * Stand-in for React Native 0.71 (com.facebook.react): a native view JS can place, by getName().
 */
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}
