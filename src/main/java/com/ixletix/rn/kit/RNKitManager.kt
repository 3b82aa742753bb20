/*
 * Sets up the kit and keeps a name-keyed registry of RNBridge objects. kitInit prepares the ZXing
 * display, registers the six native module classes with RNReactModulesPackage, then initializes
 * ALHReactNativeInit with the caller's interface. Bridges are stored with register and fetched by
 * name with get.
 */
package com.ixletix.rn.kit

import com.ixletix.rn.common.basic.RNReactModulesPackage
import com.ixletix.rn.common.init.ALHReactNativeInit
import com.ixletix.rn.common.init.RNInitInterface
import com.ixletix.rn.kit.bridge.RNBridge
import com.ixletix.rn.kit.bridge.impl.KitLifeCycleBridge
import com.ixletix.rn.kit.bridge.impl.broadcast.KitBroadcastEmitter
import com.ixletix.rn.kit.bridge.impl.im.IMBridge
import com.ixletix.rn.kit.bridge.impl.net.NetworkBridge
import com.ixletix.rn.kit.bridge.impl.route.KitRouterBridge
import com.ixletix.rn.kit.bridge.impl.sign.SignBridge
import com.uuzuche.lib_zxing.activity.ZXingLibrary

object RNKitManager {

    /**
     * Keyed by moduleName(), so registering a second bridge with the same name replaces the first.
     */
    val bridgeList = mutableMapOf<String, RNBridge>()

    fun kitInit(rnCommonImpl: RNInitInterface): RNKitManager {
        ZXingLibrary.initDisplayOpinion(rnCommonImpl.context)
        RNReactModulesPackage.registerNativeModule(
            KitLifeCycleBridge::class.java,
            NetworkBridge::class.java,
            KitRouterBridge::class.java,
            IMBridge::class.java,
            SignBridge::class.java,
            KitBroadcastEmitter::class.java
        )
        ALHReactNativeInit.initialize(rnCommonImpl)
        return this
    }

    fun <T : RNBridge> register(vararg bridges: T) {
        bridges.forEach {
            bridgeList[it.moduleName()] = it
        }
    }

    /**
     * Returns null when nothing is registered under moduleName; because T is reified, a bridge of
     * another type makes the cast throw ClassCastException.
     */
    inline fun <reified T : RNBridge> get(moduleName: String): T? {
        return bridgeList[moduleName] as T?
    }

}
