/*
 * Reads the bundled plugin profile asset as a JSON array of serialized strings and saves each
 * entry through PluginHelper.savePluginInfo, which keeps only newer plugin versions. It runs as a
 * Runnable that PluginHelper starts on its own thread when the app version code rises.
 */
package com.ixletix.rn.common.plugin

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONArray

class ParseLocalPlugin(val context: Context) : Runnable {
    override fun run() {
        loadAndParseData()
    }

    private fun loadAndParseData() {
        val json = loadLocalFile()

        // An empty asset gives no work; a read failure instead yields "[]", which parses to zero
        // entries.
        if (json == "") return

        // One failing entry ends the loop, and entries saved before it stay saved.
        try {
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                val serializeStr = jsonArray.getString(i)
                val info = PluginInformation.deserialize(serializeStr)
                PluginHelper.savePluginInfo(context, info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadLocalFile(): String {
        var bufferedReader: BufferedReader? = null
        try {
            val `is` = context.resources.assets.open(RNPluginFieldKey.JSON_FILE)
            bufferedReader = BufferedReader(InputStreamReader(`is`))
            bufferedReader.use { reader ->
                return reader.readText()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return "[]"
    }

    companion object {
        const val RN_COMMON_PLUGIN_INFO = ".rncommonpluginconfig"
    }
}
