/*
 * Stand-in for react-native-webview's view manager (com.reactnativecommunity.webview), which the
 * app registers with the React Native stand-in: the native web view JS places by name.
 */
package com.reactnativecommunity.webview;

import com.facebook.react.uimanager.ViewManager;

public class RNCWebViewManager extends ViewManager {
    @Override
    public String getName() {
        return "RNCWebView";
    }
}
