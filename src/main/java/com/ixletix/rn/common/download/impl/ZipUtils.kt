/*
 * Checks and extracts downloaded plugin zips and stored business bundles, and cleans up around
 * them. unzipPlugin confirms that the archive exists and that its MD5 matches the expected value,
 * then upzipTask extracts it through ZipFileUtil and reacts to the progress callback. On success,
 * checkPluginIsMove flattens the extracted tree, the plugin info is saved, the listener is told,
 * and the other version directories are removed. On failure, the temporary files are deleted and
 * the listener gets the failure arguments. unzipBundle works on its own, from paths saved in the
 * plugin's shared preferences.
 */
package com.ixletix.rn.common.download.impl

import android.content.Context
import android.text.TextUtils
import com.ixletix.rn.common.download.ALHPluginDownloadService
import com.ixletix.rn.common.network.utils.FileUtil
import com.ixletix.rn.common.network.utils.SharePreferenceUtils
import com.ixletix.rn.common.plugin.PluginHelper
import com.ixletix.rn.common.plugin.PluginInformation
import com.ixletix.rn.common.util.EncryptUtils
import com.ixletix.rn.common.util.RNLogger
import com.ixletix.rn.common.util.ZipFileUtil
import java.io.File

object ZipUtils {

    const val TAG = "RN_COMMON_PLUGIN"

    /**
     * Nothing is extracted unless the zip exists and passes fileMd5Check. Both rejections call the
     * listener with the same arguments (-1, false, -1) that upzipTask uses when extraction fails.
     */
    fun unzipPlugin(context: Context, pluginInfor: PluginInformation, listener: ALHPluginDownloadService.PluginDownloadListener?) {
        val file = File(pluginInfor.fullFilePath)
        if (!file.exists()) {
            RNLogger.e(TAG, "file not exiting")
            listener?.onComputerTask(pluginInfor.pluginName, -1, false, -1)
            return
        }
        val filePath: String = pluginInfor.fullFilePath
        val md5: String = pluginInfor.md5
        if (fileMd5Check(filePath, md5)) {
            upzipTask(context, pluginInfor, listener)
        } else {
            RNLogger.e(TAG, "文件校验失败")
            listener?.onComputerTask(pluginInfor.pluginName, -1, false, -1)
        }
    }

    /**
     * 解压 RN 业务包
     */
    fun unzipBundle(context: Context, pluginName: String) : Boolean {
        // The zip path and the target directory come from the preferences stored under pluginName.
        // If either value is missing or empty, the method returns false before touching the disk.
        val pref = SharePreferenceUtils.getPreference(context, pluginName)
        //   zip 文件路径     path
        val fullPath = pref.getString("biz_file_full_path", "")
        //   解压文件路径     path
        val bizZipPath = pref.getString("biz_file_path", "")
        if (fullPath.isNullOrEmpty() || bizZipPath.isNullOrEmpty()) return false

        // No progress callback is passed, so true only means unzipFile returned without throwing.
        // A missing file or any exception gives false.
        try {
            val file = File(fullPath)
            if (!file.exists()) {
                return false
            } else {
                ZipFileUtil.unzipFile(file, bizZipPath, null)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 开始解压
     *
     * @param pluginInformation
     * @param listener
     */
    private fun upzipTask(context: Context, pluginInformation: PluginInformation, listener: ALHPluginDownloadService.PluginDownloadListener?) {
        // The archive at fullFilePath is extracted into filePath. The outcome arrives only through
        // the progress callback, so all follow-up work happens inside it.
        ZipFileUtil.unzipFile(File(pluginInformation.fullFilePath), pluginInformation.filePath, object : ZipFileUtil.UnZipProgress {

                override fun progress(state: Int, value: Int) {
                    // State 0 means success and state 1 means failure; any other state is ignored.
                    // The order matters on success: the tree is flattened before saving, and the
                    // listener is told before other version folders are deleted.
                    if (state == 0) {
                        //解压操作成功
                        //解决插件在解压的时候，存在一个上级目录的情况
                        //将上一级目录文件移动和上一级删除
                        checkPluginIsMove(pluginInformation)
                        PluginHelper.savePluginInfo(context, pluginInformation)
                        listener?.onComputerTask(pluginInformation.pluginName, 0, true, -3)
                        //删除旧版本插件
                        deleteOldPluginFile(pluginInformation.pluginName, pluginInformation.pluginVersion.toString())
                    } else if (state == 1) {
                        //解压操作失败--删除zip文件和临时文件夹
                        deleteTempFile(pluginInformation.filePath, pluginInformation.url)
                        listener?.onComputerTask(pluginInformation.pluginName, -1, false, -1)
                    }
                }
            })
    }

    /**
     * 解决插件在解压的时候，存在一个上级目录的情况
     * 将上一级目录文件移动和上一级删除
     */
    fun checkPluginIsMove(pluginInformation: PluginInformation) {
        // The wrapper folder name is the zip name cut at its first dot. For example,
        // "demo.1.2.zip" gives "demo", so filePath/demo is checked.
        val zipFile = File(pluginInformation.fullFilePath)
        var fileName = zipFile.name
        if (fileName.indexOf(".") >= 0) {
            fileName = fileName.substring(0, fileName.indexOf("."))
        }
        val file = File(pluginInformation.filePath, fileName)
        // If that wrapper folder exists, its contents are moved up into filePath and the emptied
        // wrapper is deleted.
        if (file!!.exists()) {
            if (file!!.exists()) {
                FileUtil.moveFilesTo(file, File(pluginInformation.filePath))
                //移动成功
                FileUtil.delDir(file)
            }
        }
    }

    /**
     * 删除旧版本的插件文件，只保留当前版本目录
     *
     * @param pluginVersion
     */
    fun deleteOldPluginFile(pluginName: String, pluginVersion: String) {
        // Every child of basicDir/pluginName is deleted unless its name equals the version string.
        // With version "3" and children "1", "2" and "3", the children "1" and "2" are removed,
        // whether they are files or folders.
        val filePath = PluginInformation.getBasicDir() + File.separator + pluginName
        val rootFile = File(filePath)
        if (!(rootFile!!.exists() && rootFile!!.isDirectory())) {
            return
        }
        val files = rootFile!!.listFiles()
        for (subFiles in files!!) {
            // 删除不是需要的版本进行删除文件夹
            val name = subFiles!!.name
            if (name != pluginVersion) {
                FileUtil.delFolder(subFiles!!.absolutePath)
            }
        }
    }


    /**
     * 删除临时文件
     *
     * @param filePath
     * @param fileName
     */
    fun deleteTempFile(filePath: String, fileName: String) {
        // The first path is filePath and fileName joined with no separator between them. The
        // parent of filePath is then deleted only if it is a regular file, and finally filePath is
        // deleted recursively.
        FileUtil.delFile(filePath + fileName)
        // 截掉最后一级路径，得到上级目录
        val endSubFileName = if (fileName == null) "" else filePath.substring(0, filePath.lastIndexOf('/'))
        FileUtil.delFile(endSubFileName)
        FileUtil.delFolder(filePath)
    }

    /**
     * An empty expected MD5, an empty path or a missing file fails the check before any hashing is
     * done.
     */
    private fun fileMd5Check(filePath: String, md5: String): Boolean {
        val file = File(filePath)
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(filePath) || !file.exists()) {
            RNLogger.e(TAG, "file not exiting")
            return false
        }
        val fileMd5 = EncryptUtils.fileMD5(file.absolutePath)
        // An empty computed digest fails the check. Otherwise the digest must equal the lowercase
        // form of the expected MD5.
        return if (TextUtils.isEmpty(fileMd5)) {
            false
        } else fileMd5 == if (TextUtils.isEmpty(md5)) null else md5.lowercase()
    }
}
