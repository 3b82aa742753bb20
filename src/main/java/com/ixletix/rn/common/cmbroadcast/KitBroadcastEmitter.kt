/*
 * Turns local broadcasts into React Native JS events. On initialize it registers a receiver for
 * the RN_JS_BROADCAST action, and each intent's name extra becomes the event name and its content
 * extra the payload sent through RCTDeviceEventEmitter. JS calls sendBroadcast, which posts such
 * an intent through RNKITTools, so events sent from JS come back to JS listeners. The receiver is
 * unregistered when the catalyst instance is destroyed.
 */
package com.ixletix.rn.common.cmbroadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule

class KitBroadcastEmitter(val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    private var receive: BroadcastReceiver? = null

    override fun initialize() {
        super.initialize()
        receive = object : BroadcastReceiver() {
            override fun onReceive(mContext: Context?, intent: Intent?) {
                if (intent != null) {
                    val name = intent.getStringExtra(RNBridgeModuleName.RN_JS_BROADCAST_FILTER_NAME)
                    val content = intent.getStringExtra(RNBridgeModuleName.RN_JS_BROADCAST_CONTENT)
                    // Intents without a name extra are dropped, but a missing content extra is
                    // still emitted as null.
                    if (name != null) {
                        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(name, content)
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(context.applicationContext).registerReceiver(receive!!,IntentFilter(RNBridgeModuleName.RN_JS_BROADCAST))
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        if (receive != null){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receive!!)
        }
    }

    /**
     * JS reaches this module under the name "KitBroadcastEmitter".
     */
    override fun getName(): String = KitBroadcastEmitter::class.java.simpleName

    @ReactMethod
    fun sendBroadcast(eventName: String, content: String) {
        RNKITTools.sendBroadcast(context, eventName,content)
    }

}
