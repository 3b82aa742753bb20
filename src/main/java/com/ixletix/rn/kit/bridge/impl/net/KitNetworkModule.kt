/*
 * Declares the network-request contract NetworkBridge forwards to: an implementation registers
 * under RN_KIT_NETWORK and receives each request's domin, method name, type, loading flag and
 * parameter map, settling the given promise with the outcome.
 */
package com.ixletix.rn.kit.bridge.impl.net

import com.ixletix.rn.kit.bridge.SimpleRNBridge
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap

abstract class KitNetworkModule : SimpleRNBridge() {

    override fun moduleName(): String {
        return RN_MODULE_NAME
    }

    abstract fun requestNet(
        context: ReactContext,
        domin: String,
        methodName: String,
        type: String,
        isLoading: Boolean,
        params: ReadableMap,
        promise: Promise
    )

    companion object {
        const val RN_MODULE_NAME = "RN_KIT_NETWORK"
    }
}
