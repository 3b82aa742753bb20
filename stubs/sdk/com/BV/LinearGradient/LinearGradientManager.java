/*
 * Stand-in for react-native-linear-gradient's view manager (com.BV.LinearGradient), which the app
 * registers with the React Native stand-in: the gradient view JS places by name.
 */
package com.BV.LinearGradient;

import com.facebook.react.uimanager.ViewManager;

public class LinearGradientManager extends ViewManager {
    @Override
    public String getName() {
        return "BVLinearGradient";
    }
}
