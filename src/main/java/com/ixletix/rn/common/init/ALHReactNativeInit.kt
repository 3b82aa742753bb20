/*
 * Stores the host's RNInitInterface and starts, in order, the download library, the plugin update,
 * native module registration and the React environment, all from the interface's context.
 * getInitInterface hands the stored interface back to other code.
 */
package com.ixletix.rn.common.init

import android.content.Context
import com.ixletix.rn.common.basic.RNReactModulesPackage
import com.ixletix.rn.common.download.RNPluginDownloadManager
import com.ixletix.rn.common.manager.ALHReactEnvManager
import com.ixletix.rn.common.plugin.ReactSourceCode
import com.ixletix.rn.common.util.RNLogger
import com.liulishuo.filedownloader.FileDownloader

/*
 * RN初始化入口
 */
object ALHReactNativeInit {

    const val TAG = "ALHReactNativeInit"
    /**
     * This stays null until initialize runs, and the private setter keeps assignment inside this
     * object.
     */
    private var initInterface: RNInitInterface? = null
        private set

    /**
     * 初始化sdk
     *
     * @param inter
     */
    @JvmStatic
    fun initialize(inter: RNInitInterface) {
        initInterface = inter
        //初始化下载模块
        FileDownloader.setup(inter.context)
        //初始化更新插件
        updatePlugins(inter.context)
        //RN单例初始化
        RNReactModulesPackage.registerNativeModule(ReactSourceCode::class.java)
        ALHReactEnvManager.getInstance().init(inter.context)
    }


    /**
     * 更新插件资源
     *
     * @param context
     */
    private fun updatePlugins(context: Context) {
        // Starts the plugin download manager with an empty string and no listener.
        RNPluginDownloadManager.connect(context, "", null)
    }

    fun getInitInterface(): RNInitInterface? {
        // Calls made before initialize log an error and get null.
        if (null == initInterface) {
            RNLogger.e(TAG, "为初始化init")
            return null
        }
        return initInterface
    }
}
