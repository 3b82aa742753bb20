/*
 * Forwards host lifecycle changes to JavaScript as device events. After initialize the module
 * listens for lifecycle events on the React context; each host resume, pause or destroy emits an
 * event named by the matching constant, with a map carrying the current Activity's page tag when
 * that Activity implements RNPageTag. The same names are exported as constants so JavaScript can
 * subscribe without hard-coding them, and catalyst teardown removes the listener.
 */
package com.ixletix.rn.kit.bridge.impl

import com.ixletix.rn.common.util.RNPageTag
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class KitLifeCycleBridge(
    context: ReactApplicationContext
) : ReactContextBaseJavaModule(context), LifecycleEventListener {

    companion object {
        const val ON_RESUME = "onResume"
        const val ON_PAUSE = "onPause"
        const val ON_DESTROY = "onDestroy"
    }

    override fun getName(): String {
        return KitLifeCycleBridge::class.java.simpleName
    }

    override fun initialize() {
        super.initialize()
        reactApplicationContext?.addLifecycleEventListener(this)
    }

    /**
     * Keys equal values, so KitLifeCycleBridge.onResume in JavaScript gives the exact event name
     * passed to emit.
     */
    override fun getConstants(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map[ON_RESUME] = ON_RESUME
        map[ON_PAUSE] = ON_PAUSE
        map[ON_DESTROY] = ON_DESTROY
        return map
    }

    override fun onHostResume() {
        reactApplicationContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit(ON_RESUME, getPageTag())
    }

    override fun onHostPause() {
        reactApplicationContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit(ON_PAUSE, getPageTag())
    }

    override fun onHostDestroy() {
        reactApplicationContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit(ON_DESTROY, getPageTag())
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        // Pairs with the registration in initialize so a torn-down instance stops emitting events.
        reactApplicationContext?.removeLifecycleEventListener(this)
    }

    /**
     * With no current Activity, or one that is not an RNPageTag, an empty map is emitted.
     */
    private fun getPageTag(): WritableMap {
        val writableMap = Arguments.createMap()
        val currentActivity = currentActivity
        if (currentActivity is RNPageTag) {
            writableMap.putString("pageTag", currentActivity.getPageTag())
        }
        return writableMap
    }
}

/**
 * ```js
 * const eventName = KitLifeCycleBridge.onResume;
 * const eventEmitter = new NativeEventEmitter();
 * useEffect(() => {
 *   if (NativeModules.KitLifeCycleBridge) {
 *     const eventListener = eventEmitter.addListener(eventName, res => specifiedLifecycleCallback(res,props));
 *     return () => {
 *       eventListener.remove();
 *     };
 *   }
 * }, []);
 * ```
 */
