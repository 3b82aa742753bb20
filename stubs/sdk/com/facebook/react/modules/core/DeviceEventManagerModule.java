/*
 * Stand-in for React Native 0.71 (com.facebook.react): holds the JS event emitter that native code
 * sends events through (ReactContext.getJSModule records them).
 */
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
