/*
 * Exposes three React-callable methods to JavaScript and forwards each one, with the module's
 * context, to the KitSignModule stored in RNKitManager.bridgeList under RN_MODULE_NAME.
 */
package com.ixletix.rn.kit.bridge.impl.sign

import com.ixletix.rn.kit.RNKitManager
import com.ixletix.rn.kit.bridge.RNBasicJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class SignBridge(context: ReactApplicationContext) : RNBasicJavaModule<KitSignModule>(context) {
    override fun getBridge(): KitSignModule? {
        // Casting to the nullable type gives null when the key is absent; an entry of another type
        // throws ClassCastException.
        return RNKitManager.bridgeList[KitSignModule.RN_MODULE_NAME] as KitSignModule?
    }

    /**
     * JavaScript addresses this module by the class's simple name, so renaming the class changes
     * that name.
     */
    override fun getName(): String = this::class.java.simpleName

    @ReactMethod
    fun checkIsHaveDoctorSignAction(
        params: ReadableMap,
        promise: Promise
    ) {
        // The actions take a ReactContext, while JavaScript supplies only params and promise.
        rnBridge?.checkIsHaveDoctorSignAction(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun jumpToBJCASignViewAction(
        params: ReadableMap,
        promise: Promise
    ) {
        rnBridge?.jumpToBJCASignViewAction(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun bjcasignedDataClickedSignListAction(
        params: ReadableMap,
        promise: Promise
    ) {
        rnBridge?.bjcasignedDataClickedSignListAction(context as ReactContext, params, promise)
    }
}
