/*
 * Downloads plugin archives with FileDownloader and unzips each one when it finishes.
 * addDownloadTasks queues each plugin that needs an update, storing the plugin in pluginInQueueSet
 * and its task in downloadMap, both keyed by plugin name, which is also the task tag. The shared
 * downloadListener looks each callback's tag up in pluginInQueueSet and reports the state to
 * pluginDownloadListener as onComputerTask codes. Completion and error remove both entries, and
 * completion hands the plugin to ZipUtils.unzipPlugin. allTaskFinish turns true once no plugin is
 * left in the queue map.
 */
package com.ixletix.rn.common.download

import android.util.Log

import com.ixletix.rn.common.download.impl.ZipUtils
import com.ixletix.rn.common.init.ALHReactNativeInit
import com.ixletix.rn.common.plugin.PluginHelper
import com.ixletix.rn.common.plugin.PluginInformation
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader

import java.io.File

object PluginFileDownloadManager {
    // 插件下载任务
    private val downloadMap: MutableMap<String, BaseDownloadTask?> = LinkedHashMap()

    // 队列中的插件
    private val pluginInQueueSet: MutableMap<String, PluginInformation?> = LinkedHashMap()

    // 带回调下载
    private var queueSet: FileDownloadQueueSet? = null
    /**
     * May be null, and then no progress is reported; it is also passed to ZipUtils.unzipPlugin.
     */
    var pluginDownloadListener: ALHPluginDownloadService.PluginDownloadListener? = null

    private val downloadListener: FileDownloadListener = object : FileDownloadListener() {
        override fun pending(
            task: BaseDownloadTask?,
            soFarBytes: Int,
            totalBytes: Int
        ) {
            // Callbacks for tasks that are no longer tracked are ignored. A null task gives a null
            // key and is ignored too.
            val plugInformation = pluginInQueueSet[task?.tag as String?]
            if (plugInformation != null) {
                if (pluginDownloadListener != null) {
                    // Pending reports the raw soFarBytes with state 1, not a percentage.
                    pluginDownloadListener!!.onComputerTask(
                        task!!.tag as String,
                        soFarBytes,
                        false,
                        1
                    )
                }
            }
        }

        override fun progress(
            task: BaseDownloadTask?,
            soFarBytes: Int,
            totalBytes: Int
        ) {
            val plugInformation = pluginInQueueSet[task?.tag as String?]
            if (plugInformation != null) {
                if (pluginDownloadListener != null) {
                    // 百分比
                    val progress = if (totalBytes > 0) (soFarBytes.toLong() * 100 / totalBytes).toInt() else 0
                    pluginDownloadListener!!.onComputerTask(
                        task!!.tag as String,
                        progress,
                        false,
                        3
                    )
                }
            }
        }

        override fun completed(task: BaseDownloadTask?) {
            val pluginId = task?.tag as String
            val plugInformation = pluginInQueueSet[pluginId]


            // 移除下载完成的任务
            removePluginId(pluginId)

            if (plugInformation != null) {
                // 解压插件
                ZipUtils.unzipPlugin(
                    ALHReactNativeInit.getInitInterface()?.context!!,
                    plugInformation,
                    pluginDownloadListener
                )
            }
        }

        override fun paused(
            task: BaseDownloadTask?,
            soFarBytes: Int,
            totalBytes: Int
        ) {
            val plugInformation = pluginInQueueSet[task?.tag as String?]
            if (plugInformation != null) {
                if (pluginDownloadListener != null) {
                    // Paused sends progress -1 with state -2. Both map entries stay, so a later
                    // add returns this task's status instead of downloading again.
                    pluginDownloadListener!!.onComputerTask(
                        task!!.tag as String,
                        -1,
                        false,
                        -2
                    )
                }
            }
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            val plugInformation = pluginInQueueSet[task?.tag as String?]

            if (task != null) {
              // Dropping the plugin from both maps lets a later addDownloadTasks queue it again.
              removePluginId(task.tag as String)
            }

            if (plugInformation != null) {
                if (pluginDownloadListener != null) {
                    // Errors send progress -2 with state -1.
                    pluginDownloadListener!!.onComputerTask(
                        task!!.tag as String,
                        -2,
                        false,
                        -1
                    )
                }
            }
        }

        override fun warn(task: BaseDownloadTask?) {
            val plugInformation = pluginInQueueSet[task?.tag as String?]
            if (plugInformation != null) {
                if (pluginDownloadListener != null) {
                    // FileDownloader calls warn when an identical task is already running. It is
                    // sent as progress -3 with state -4, and the maps are left as they are.
                    pluginDownloadListener!!.onComputerTask(
                        task!!.tag as String,
                        -3,
                        false,
                        -4
                    )
                }
            }
        }
    }

    init {
        // One queue set serves every task, so all callbacks go to downloadListener. Each failed
        // task is retried once automatically.
        queueSet = FileDownloadQueueSet(downloadListener)
        queueSet!!.setAutoRetryTimes(1)
    }

    /**
     * 检查所有插件是否更新完成
     */
    fun allTaskFinish(): Boolean {
        // Paused or warned plugins stay in the map and keep this false.
        return pluginInQueueSet.isEmpty()
    }

    fun addDownloadTasks(
        pluginInformations: List<PluginInformation>,
        pluginName: String?
    ): Byte {

        // Returns 6 if pluginName is not in the list or its add returned null. Otherwise it
        // returns that plugin's own code: -1 when no update is needed, 1 when newly queued, or the
        // existing task's status.
        var state: Byte = 6
        for (information in pluginInformations) {
            val s = addDownloadTask(information)
            if ((information.pluginName == pluginName) && (s != null)){
                   state = s
            }
        }
        return state

    }

    /**
     * Returns -1 when checkIsLastVersion gives false, the status byte of a task already tracked
     * under the same plugin name, or 1 after starting a new download.
     */
    private fun addDownloadTask(pluginInformation: PluginInformation): Byte? {
        //判断是否真的需要下载
        val needUpdate = PluginHelper.checkIsLastVersion(pluginInformation)

        if (!needUpdate) {
            return -1
        }
        // Requests are deduplicated by plugin name: while a task is tracked, no second download is
        // created.
        if (null != downloadMap[pluginInformation.pluginName]) {
            return downloadMap[pluginInformation.pluginName]?.status
        }
        Log.e(
            "sss",
            "addDownloadTask pluginID:" + pluginInformation.pluginName + ','
                    + ALHReactNativeInit.getInitInterface()?.downloadUrl + pluginInformation.url
        )
        // The plugin is stored before the task starts so that listener callbacks can find it.
        pluginInQueueSet[pluginInformation.pluginName] = pluginInformation
        // 从服务器上下载插件到手机上
        val task: BaseDownloadTask = FileDownloader.getImpl().create(
            ALHReactNativeInit.getInitInterface()?.downloadUrl + pluginInformation.url
        ) as BaseDownloadTask
        val file = File(pluginInformation.fullFilePath)
        // 如果文件夹不存在，则创建多层文件夹
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        task.path = pluginInformation.fullFilePath
        // The plugin name is the key every listener callback uses to find the plugin.
        task.tag = pluginInformation.pluginName
        downloadMap[pluginInformation.pluginName] = task
        // 添加并开始下载
        queueSet!!.downloadTogether(task).start()
        return 1
    }

    private fun removePluginId(pluginName: String) {
        downloadMap.remove(pluginName)
        pluginInQueueSet.remove(pluginName)
    }


}
