package com.telteria.auditdoctor.utils;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class MainRnPackage implements ReactPackage {


    /**
     * Used only to hand the React context to EventEmitter; returns empty lists, so no native modules or
     * view managers are added.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        EventEmitter.mReactContext = reactContext;
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
