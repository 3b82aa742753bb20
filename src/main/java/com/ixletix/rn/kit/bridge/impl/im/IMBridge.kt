/*
 * Exposes four instant-messaging calls to React Native JavaScript and hands each one, with the
 * application context and the caller's promise, to the KitImModule stored in
 * RNKitManager.bridgeList under RN_KIT_IM. getBridge does the lookup, and each method checks
 * rnBridge first, settling the promise itself only when it is null.
 */
package com.ixletix.rn.kit.bridge.impl.im

import com.ixletix.rn.kit.RNKitManager
import com.ixletix.rn.kit.bridge.RNBasicJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

/**
 * Forwards each JavaScript call to the KitImModule stored under its module name. If none is
 * stored, every call's promise is rejected.
 */
class IMBridge(context: ReactApplicationContext) :
    RNBasicJavaModule<KitImModule>(context) {

    /**
     * Returns null when nothing is stored under the key; an object of another type stored there
     * makes the cast throw ClassCastException.
     */
    override fun getBridge(): KitImModule? {
        return RNKitManager.bridgeList[KitImModule.RN_MODULE_NAME] as KitImModule?
    }

    /**
     * JavaScript reaches this module by the simple class name, IMBridge, so renaming the class
     * changes the name scripts must use.
     */
    public override
    fun getName(): String {
        return IMBridge::class.java.simpleName
    }

    @ReactMethod
    fun sendMessage(message: ReadableMap, promise: Promise) {
        if (rnBridge == null) return promise.reject("E_IM_UNAVAILABLE", "IM module is not registered")
        rnBridge?.sendMessage(context, message, promise)
    }

    @ReactMethod
    fun getRoamingMessageList(params: ReadableMap, promise: Promise) {
        if (rnBridge == null) return promise.reject("E_IM_UNAVAILABLE", "IM module is not registered")
        rnBridge?.getRoamingMessageList(context, params, promise)
    }

    @ReactMethod
    fun recallMessage(params: ReadableMap, promise: Promise) {
        if (rnBridge == null) return promise.reject("E_IM_UNAVAILABLE", "IM module is not registered")
        rnBridge?.recallMessage(context, params, promise)
    }

    @ReactMethod
    fun sendGroupMessage(params: ReadableMap, promise: Promise) {
        if (rnBridge == null) return promise.reject("E_IM_UNAVAILABLE", "IM module is not registered")
        rnBridge?.sendGroupMessage(context, params, promise)
    }
}
