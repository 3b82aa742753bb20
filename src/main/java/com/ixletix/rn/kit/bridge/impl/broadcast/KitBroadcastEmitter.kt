/*
 * Bridges the app-local broadcast bus to JavaScript. On initialize it registers a receiver for the
 * shared broadcast action; each received intent with an event-name extra is re-emitted as a device
 * event of that name, with the content extra as its payload. JavaScript's sendBroadcast goes
 * through RNKITTools, so events sent from JavaScript come back through this receiver to JavaScript
 * listeners, and native callers of RNKITTools reach JavaScript the same way. Catalyst teardown
 * unregisters the receiver.
 */
package com.ixletix.rn.kit.bridge.impl.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixletix.rn.kit.RNKITTools
import com.ixletix.rn.kit.bridge.RNBridgeModuleName.RN_JS_BROADCAST
import com.ixletix.rn.kit.bridge.RNBridgeModuleName.RN_JS_BROADCAST_CONTENT
import com.ixletix.rn.kit.bridge.RNBridgeModuleName.RN_JS_BROADCAST_FILTER_NAME
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule

class KitBroadcastEmitter(
    val context: ReactApplicationContext
) : ReactContextBaseJavaModule(context) {

    /**
     * Kept so the exact receiver registered in initialize can be unregistered on teardown.
     */
    private var receive: BroadcastReceiver? = null

    override fun getName(): String {
        return KitBroadcastEmitter::class.java.simpleName
    }

    override fun initialize() {
        super.initialize()

        receive = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    val eventName = intent.getStringExtra(RN_JS_BROADCAST_FILTER_NAME)
                    val eventContent = intent.getStringExtra(RN_JS_BROADCAST_CONTENT)
                    // Intents without an event name are dropped; a missing content extra is
                    // emitted as null.
                    if (eventName != null) {
                        // 统一都以 String 发送
                        this@KitBroadcastEmitter.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                            .emit(eventName, eventContent)
                    }
                }
            }
        }
        val broadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
        broadcastManager.registerReceiver(receive!!, IntentFilter(RN_JS_BROADCAST))

    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        if (receive != null) {
            val broadcastManager = LocalBroadcastManager.getInstance(context)
            broadcastManager.unregisterReceiver(receive!!)
        }
    }

    @ReactMethod
    fun sendBroadcast(eventName: String, content: String) {
        RNKITTools.sendBroadcast(this.context, eventName, content)
    }

}
/**
 * ```js
 * // eventName 必须与 native 保持一致
 * NativeModules.KitBroadcastEmitter.sendBroadcast(eventName, content)
 * ```
 */
