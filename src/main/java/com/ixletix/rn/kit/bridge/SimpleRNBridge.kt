/*
 * RNBridge with empty lifecycle hooks, so subclasses supply only moduleName.
 */
package com.ixletix.rn.kit.bridge

import com.facebook.react.bridge.ReactContext

abstract class SimpleRNBridge :RNBridge{

    override fun initialize(context: ReactContext) {}

    override fun onDestroy(context: ReactContext) {}

}
