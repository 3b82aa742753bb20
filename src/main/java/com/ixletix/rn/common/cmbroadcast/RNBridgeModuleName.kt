/*
 * Shared string keys: the broadcast action and the two intent extras that RNKITTools writes and
 * KitBroadcastEmitter reads, plus other module names.
 */
package com.ixletix.rn.common.cmbroadcast

object RNBridgeModuleName {
    const val RN_SIGN = "RN_KIT_SIGN"
    const val RN_ROUTE = "RN_KIT_ROUTER"
    const val RN_NETWORK = "RN_KIT_NETWORK"
    const val RN_IM = "RN_KIT_IM"
    const val RN_JS_BROADCAST = "RN_KIT_BROADCAST_NATIVE_NAME_001"
    const val RN_JS_BROADCAST_CONTENT = "RN_KIT_BROADCAST_NATIVE_CONTENT"
    const val RN_JS_BROADCAST_FILTER_NAME = "RN_KIT_BROADCAST_NATIVE_FILTER_NAME"
}
