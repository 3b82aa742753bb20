/*
 * Base React module paired with one RNBridge: initialize fetches it from getBridge and starts it,
 * and catalyst teardown calls its onDestroy.
 */
package com.ixletix.rn.kit.bridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

// 基础
abstract class RNBasicJavaModule<T : RNBridge>(
    val context: ReactApplicationContext
) : ReactContextBaseJavaModule(context) {

    var rnBridge: T? = null

    abstract fun getBridge(): T?

    override fun initialize() {
        super.initialize()
        // A null from getBridge leaves both lifecycle calls skipped.
        rnBridge = getBridge()
        rnBridge?.initialize(context)
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        rnBridge?.onDestroy(context)
    }

}
