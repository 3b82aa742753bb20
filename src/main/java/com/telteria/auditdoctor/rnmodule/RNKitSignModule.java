/*
 * Replaces three KitSignModule bridge actions with empty bodies. Each call returns at once and
 * neither resolves nor rejects its Promise, and the incoming ReadableMap is not read.
 */
package com.telteria.auditdoctor.rnmodule;

import com.ixletix.rn.kit.bridge.impl.sign.KitSignModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;

public class RNKitSignModule extends KitSignModule {

    @Override
    public void checkIsHaveDoctorSignAction(ReactContext reactContext, ReadableMap readableMap, Promise promise) {

    }

    @Override
    public void bjcasignedDataClickedSignListAction(ReactContext context, ReadableMap map, Promise promise) {
    }

    @Override
    public void jumpToBJCASignViewAction(ReactContext context, ReadableMap map, Promise promise) {
    }
}
