/*
 * Keeps plugin metadata in shared preferences, one preference file per plugin name, and decides
 * when that metadata is updated. initPlugin sets the plugin base directory and, when the installed
 * version code is higher than the last recorded one, starts a thread that imports the bundled
 * profile. savePluginInfo, pluginIsPartial, getPluginVersion and checkIsLastVersion read through
 * the context of ALHReactNativeInit's init interface, which must be set before they are called.
 */
package com.ixletix.rn.common.plugin

import android.content.Context
import android.os.Build
import com.ixletix.rn.common.init.ALHReactNativeInit
import com.ixletix.rn.common.network.utils.SharePreferenceUtils

object PluginHelper {

    fun initPlugin(context: Context) {
        context.getExternalFilesDir("plugin")?.let { file ->
            if (!file.exists()) {
                file.mkdirs()
            }
            PluginInformation.setBasicDir(file.absolutePath)
        }

        // The import thread builds the saved paths from the base dir, so it starts after it is set.
        parseLocalPluginConfig(context)
    }

    // Imports the bundled plugin profile once for each newer app version.
    private fun parseLocalPluginConfig(context: Context) {
        val preference = SharePreferenceUtils.getPreference(context, ParseLocalPlugin.RN_COMMON_PLUGIN_INFO)
        // The default of -1 makes the first launch import. Example: recorded 5 and installed 6, so
        // the thread starts and 6 is stored.
        val cachedAppVersion = preference.getLong("appVersion", -1)
        val appVersion = getVersionCode(context)
        if (cachedAppVersion < appVersion) {
            Thread(ParseLocalPlugin(context)).start()
            // The version is recorded as soon as the thread starts, without waiting for the import
            // to finish.
            preference.edit().putLong("appVersion", appVersion).apply()
        }
    }

    fun savePluginInfo(context: Context, pluginInformation: PluginInformation) {
        val cachedPluginVersion = getPluginVersion(pluginInformation.pluginName)
        val pluginVersion = pluginInformation.pluginVersion
        // Unknown plugins read -1, so any entry with version 0 or more is written; an equal or
        // lower version leaves the stored fields as they are.
        if (cachedPluginVersion < pluginVersion) {
            SharePreferenceUtils.edit(context, pluginInformation.pluginName)
                    .putBoolean(RNPluginFieldKey.PLUGIN_UNPACKING, pluginInformation.isUnpack)
                    .putString(RNPluginFieldKey.MIN_HOST_VERSION, pluginInformation.miniAppVersion.toString())
                    .putString(RNPluginFieldKey.MAX_HOST_VERSION, pluginInformation.maxAppVersion.toString())
                    .putString(RNPluginFieldKey.MD5, pluginInformation.md5)
                    .putString(RNPluginFieldKey.FILE_FULL_PATH, pluginInformation.fullFilePath)
                    .putString(RNPluginFieldKey.FILE_PATH, pluginInformation.filePath)
                    .putLong(RNPluginFieldKey.PLUGIN_VERSION, pluginInformation.pluginVersion)
                    .apply()
        }
    }

    fun pluginIsPartial(pluginName: String): Boolean {
        val context = ALHReactNativeInit.getInitInterface()!!.context

        return SharePreferenceUtils.getPreference(context, pluginName).getBoolean(RNPluginFieldKey.PLUGIN_UNPACKING, false)
    }

    fun getPluginVersion(pluginName: String): Long {
        val context = ALHReactNativeInit.getInitInterface()!!.context

        return SharePreferenceUtils.getPreference(context, pluginName).getLong(RNPluginFieldKey.PLUGIN_VERSION, -1)
    }

    fun checkIsLastVersion(pluginInformation: PluginInformation): Boolean {
        val initInterface = ALHReactNativeInit.getInitInterface()!!
        val context = initInterface.context
        val cachedPluginVersion = SharePreferenceUtils.getLong(context, pluginInformation.pluginName, RNPluginFieldKey.PLUGIN_VERSION, 0)
        val appVersion = getVersionCode(context)
        // True only for a version higher than the stored one (default 0 here) that fits the
        // installed app; a max of 0 or less means no upper bound. Example: plugin 3, stored 2, app
        // 100, min 90, max 0 gives true.
        return pluginInformation.pluginVersion > cachedPluginVersion &&
                pluginInformation.miniAppVersion <= appVersion &&
                (pluginInformation.maxAppVersion <= 0 || pluginInformation.maxAppVersion >= appVersion)
    }

    /**
     * Returns 0 when the package info can't be read; on API 28 and up it uses the full long
     * version code.
     */
    fun getVersionCode(context: Context): Long {
        var appVersion = 0L
        try {
            val packageInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
            appVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo!!.longVersionCode
            } else {
                packageInfo!!.versionCode.toLong()
            }
        } catch (e: Exception) {
        }
        return appVersion
    }
}
