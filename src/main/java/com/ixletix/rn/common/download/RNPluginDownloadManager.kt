/*
 * Binds to and starts ALHPluginDownloadService and hands it progress listeners. If the service is
 * already bound, connect passes the listener straight to it. Otherwise the listener waits in
 * mListeners until onServiceConnected, which stores the binder's service, calls
 * startSnatchApiThread, registers every buffered listener and clears the buffer. On disconnect the
 * service's listeners are cleared and the reference is dropped. Every connect call binds and
 * starts the service again.
 */
package com.ixletix.rn.common.download

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils

import com.ixletix.rn.common.util.ReactUtils

object RNPluginDownloadManager {

    const val TAG = "RNPluginDownloadManager"
    private var service: ALHPluginDownloadService? = null
    private val mListeners: MutableList<PluginDownloadProgressListener?> =  ArrayList()
   private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            log("onServiceConnected")
            // With a null binder the service stays null and the listeners stay buffered.
            if (binder == null) {
                return
            }
            try {
                // If the binder is not the service's Binder type, the cast throws before the loop,
                // so the catch only logs and the listeners stay buffered.
                this@RNPluginDownloadManager.service = (binder as ALHPluginDownloadService.Binder).service
                this@RNPluginDownloadManager.service?.startSnatchApiThread()
                for (listener in mListeners) {
                    this@RNPluginDownloadManager.service?.setRNPluginDownloadListener(listener)
                }
                mListeners.clear()
                log("onServiceConnected startSnatchApiThread")
            } catch (e: Exception) {
                log(e.toString())
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            log("onServiceDisconnected")
            service?.cleanRNPluginDownloadListener()
            this@RNPluginDownloadManager.service = null
            mListeners.clear()
        }
    }

    private fun log(msg: String) {
        ReactUtils.log2FileRn( msg)

    }

    fun connect(
        context: Context,
        pluginId: String,
        listener: PluginDownloadProgressListener?
    ) {
        try {
            if (service != null) {
                service?.setRNPluginDownloadListener(listener)
            } else {
                if (listener != null) {
                    mListeners.add(listener)
                }
            }
            val intent = Intent(context, ALHPluginDownloadService::class.java)
            // The plugin id is added as an extra only when it is non-empty.
            if (!TextUtils.isEmpty(pluginId)) {
                intent.putExtra("pluginId", pluginId)
            }
            context.bindService(intent, mConnection, Context.BIND_NOT_FOREGROUND)
            // startService makes the service a started service, so it keeps running apart from
            // this binding.
            context.startService(intent)
        } catch (e: Exception) {
            log(" connect() exception=$e,pluginId=$pluginId")
        }
    }

}
