/*
 * Abstract native side of a React Native sign module whose subclasses implement three actions,
 * each given the React context, the JS parameters and a Promise. moduleName() returns the same key
 * that SignBridge uses to look the instance up in RNKitManager.bridgeList.
 */
package com.ixletix.rn.kit.bridge.impl.sign

import com.ixletix.rn.kit.bridge.SimpleRNBridge
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap

abstract class KitSignModule : SimpleRNBridge() {
    /**
     * Implementations should resolve or reject the promise, otherwise the awaiting JS call stays
     * pending.
     */
    abstract fun checkIsHaveDoctorSignAction(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun jumpToBJCASignViewAction(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun bjcasignedDataClickedSignListAction(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    override fun moduleName(): String {
        return RN_MODULE_NAME
    }

    companion object {
        const val RN_MODULE_NAME = "RN_KIT_SIGN"
    }
}
