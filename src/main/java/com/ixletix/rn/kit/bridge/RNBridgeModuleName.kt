/*
 * String keys: bridge module names used as registry keys, and the broadcast action and two extra
 * names shared by sender and receiver.
 */
package com.ixletix.rn.kit.bridge

object RNBridgeModuleName {

    const val RN_IM = "RN_KIT_IM"
    const val RN_NETWORK = "RN_KIT_NETWORK"
    const val RN_ROUTE = "RN_KIT_ROUTER"
    const val RN_SIGN = "RN_KIT_SIGN"


    // 为 JS 提供 Native 发通知
    const val RN_JS_BROADCAST = "RN_KIT_BROADCAST_NATIVE_NAME_001"
    const val RN_JS_BROADCAST_FILTER_NAME = "RN_KIT_BROADCAST_NATIVE_FILTER_NAME"
    const val RN_JS_BROADCAST_CONTENT = "RN_KIT_BROADCAST_NATIVE_CONTENT"

}
