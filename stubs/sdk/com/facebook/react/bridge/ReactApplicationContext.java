/*
 * Stand-in for React Native 0.71 (com.facebook.react): the context the native modules are built
 * with, on the application context.
 */
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
