/*
 * Posts an in-process local broadcast that carries an event name and content under the keys
 * KitBroadcastEmitter listens for, so that native code can raise JS events.
 */
package com.ixletix.rn.common.cmbroadcast

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

object RNKITTools {
    fun sendBroadcast(context: Context, eventName: String, content: String) {
        val intent = Intent(RNBridgeModuleName.RN_JS_BROADCAST)
        intent.putExtra(RNBridgeModuleName.RN_JS_BROADCAST_FILTER_NAME, eventName)
        intent.putExtra(RNBridgeModuleName.RN_JS_BROADCAST_CONTENT, content)
        LocalBroadcastManager.getInstance(context.applicationContext).sendBroadcast(intent)
    }
}
