/*
 * Sends a string payload over the app-local broadcast bus under one fixed action, with the event
 * name and content as extras, so KitBroadcastEmitter can forward it to JavaScript.
 */
package com.ixletix.rn.kit

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixletix.rn.kit.bridge.RNBridgeModuleName.RN_JS_BROADCAST
import com.ixletix.rn.kit.bridge.RNBridgeModuleName.RN_JS_BROADCAST_CONTENT
import com.ixletix.rn.kit.bridge.RNBridgeModuleName.RN_JS_BROADCAST_FILTER_NAME

object RNKITTools {


    fun sendBroadcast(context: Context, eventName: String, content: String) {
        val intent = Intent(RN_JS_BROADCAST)
        intent.putExtra(RN_JS_BROADCAST_FILTER_NAME, eventName)
        intent.putExtra(RN_JS_BROADCAST_CONTENT, content)
        // The application context keeps the broadcast manager from holding a short-lived Activity.
        val broadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
        broadcastManager.sendBroadcast(intent)
    }


}
