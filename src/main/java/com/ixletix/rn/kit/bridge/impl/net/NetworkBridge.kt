/*
 * Exposes a single requestNet call to JavaScript under the name NetworkBridge and passes its
 * arguments unchanged, plus the application context, to the KitNetworkModule stored under
 * RN_KIT_NETWORK in RNKitManager.bridgeList.
 */
package com.ixletix.rn.kit.bridge.impl.net

import com.ixletix.rn.kit.RNKitManager
import com.ixletix.rn.kit.bridge.RNBasicJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class NetworkBridge(context: ReactApplicationContext) :
    RNBasicJavaModule<KitNetworkModule>(context) {

    override fun getBridge(): KitNetworkModule? {
        return RNKitManager.bridgeList[KitNetworkModule.RN_MODULE_NAME] as KitNetworkModule?
    }

    public override
    fun getName(): String {
        return NetworkBridge::class.java.simpleName
    }

    @ReactMethod
    fun requestNet(
        domin: String,
        methodName: String,
        type: String,
        isLoading: Boolean,
        params: ReadableMap,
        promise: Promise
    ) {
        // When no module is stored this call is skipped, and nothing settles the promise here.
        rnBridge?.requestNet(context, domin, methodName, type, isLoading, params, promise)
    }
}
