/*
 * Pushes named string events from native code to React Native JavaScript through the device event
 * emitter, using the context that MainRnPackage sets. Calls are dropped until that context exists.
 */
package com.telteria.auditdoctor.utils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * 事件发射器
 * */
public class EventEmitter {

    public static ReactContext mReactContext;

    public static void send(String eventName, String params) {
        if (mReactContext == null) {
            return;
        }
        mReactContext.getJSModule
                (DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

}
