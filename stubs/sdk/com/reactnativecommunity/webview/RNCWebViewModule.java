/*
 * Stand-in for react-native-webview's native module (com.reactnativecommunity.webview), which the
 * app registers with the React Native stand-in.
 */
package com.reactnativecommunity.webview;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNCWebViewModule extends ReactContextBaseJavaModule {
    public RNCWebViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNCWebView";
    }
}
