/*
 * Bridge contract: a registry key plus lifecycle hooks taking the React context.
 */
package com.ixletix.rn.kit.bridge

import com.facebook.react.bridge.ReactContext

interface RNBridge {

    fun moduleName(): String

    fun initialize(context: ReactContext)

    fun onDestroy(context: ReactContext)

}
