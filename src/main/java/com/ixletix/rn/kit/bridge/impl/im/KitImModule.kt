/*
 * Defines the contract an app-side instant-messaging implementation fills in: it registers under
 * RN_KIT_IM, the key IMBridge looks it up by, and implements four operations that each receive the
 * React context, a ReadableMap of arguments and a promise to settle.
 */
package com.ixletix.rn.kit.bridge.impl.im

import com.ixletix.rn.kit.bridge.SimpleRNBridge
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap

abstract class KitImModule : SimpleRNBridge() {

    override fun moduleName(): String {
        return RN_MODULE_NAME
    }

    abstract fun sendMessage(context: ReactContext, message: ReadableMap, promise: Promise)

    abstract fun getRoamingMessageList(
        context: ReactContext,
        params: ReadableMap,
        promise: Promise
    )

    abstract fun recallMessage(context: ReactContext, params: ReadableMap, promise: Promise)

    abstract fun sendGroupMessage(context: ReactContext, message: ReadableMap, promise: Promise)

    companion object {
        const val RN_MODULE_NAME = "RN_KIT_IM"
    }

}
