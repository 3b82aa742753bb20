/*
 * Helpers for plain java.io file work: recursive deletion, copying in byte chunks, moving as copy
 * then delete, creating files and their parent directories, reading whole files as UTF-8, deriving
 * file names from URLs, and computing percentages. The move helpers build on the copy and delete
 * helpers, and the directory deletion helpers call each other recursively.
 */
package com.ixletix.rn.common.network.utils

import android.os.Environment
import android.text.TextUtils
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset

object FileUtil {

    /**
     * The folder's contents are emptied first, then the path itself is deleted. If the path is a
     * plain file, delAllFile returns at once and delete removes the file, so it works for files
     * too. A missing path does nothing.
     */
    fun delFolder(folderPath: String) {
        delAllFile(folderPath) //删除完里面所有内容
        val myFilePath = File(folderPath)
        myFilePath.delete() //删除空文件夹;
    }

    /**
     * 删除单个文件
     * @param filePath
     * @return 文件删除成功返回true, 否则返回false
     */
    fun delFile(filePath: String?): Boolean {
        // Only regular files are deleted; directories and missing paths return false. A null path
        // makes the File constructor throw NullPointerException.
        val file = File(filePath)
        return if (file.isFile && file.exists()) {
            file.delete()
        } else false
    }

    /**
     * 删除指定文件夹下所有文件
     * @param path 文件夹完整绝对路径
     */
    fun delAllFile(path: String) {
        // Deletes everything beneath path but leaves the directory itself. A missing path or a
        // non-directory path returns without doing anything.
        val file = File(path)
        if (!file.exists()) {
            return
        }
        if (!file.isDirectory) {
            return
        }
        val tempList = file.list()
        if (tempList != null) {
            for (i in tempList.indices) {

                val temp: File
                // The child path is joined without doubling the separator when path already ends
                // with one.
                temp = if (path.endsWith(File.separator)) {
                    File(path + tempList[i])
                } else {
                    File(path + File.separator + tempList[i])
                }

                if (temp.isFile) {
                    temp.delete()
                }
                // Each subdirectory is emptied recursively and then removed by delFolder, so the
                // whole tree goes depth first.
                if (temp.isDirectory) {
                    delAllFile(path + "/" + tempList[i])//先删除文件夹里面的文件
                    delFolder(path + "/" + tempList[i])//再删除空文件夹
                }
            }
        }
    }


    /**
     * 删除单个文件
     */
    fun delFile(file: File): Boolean {
        // Directories are refused. The result is what File.delete reports.
        if (file.isDirectory) {
            return false
        }
        return file.delete()
    }

    /**
     * 删除一个文件夹
     */
    fun delDir(dir: File?): Boolean {
        if (null == dir) {
            return false
        }

        // Deletes depth first. It returns true whenever dir existed and was not a file, even if a
        // delete inside it failed.
        if (dir.exists() && !dir.isFile) {
            val files = dir.listFiles()
            for (file in files) {
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    delDir(file)
                }
            }
            dir.delete()
            return true
        } else {
            return false
        }
    }


    /**
     * 复制一个文件
     */
    @Throws(IOException::class)
    fun copyFileTo(srcFile: File, destFile: File): Boolean {
        // Copies in 1024-byte chunks until read returns -1. The destination is truncated by
        // FileOutputStream, both streams are closed by use even on error, and IOException
        // propagates to the caller.
        if (srcFile.isDirectory || destFile.isDirectory) {
            return false
        }
        FileInputStream(srcFile).use { fis ->
            FileOutputStream(destFile).use { fos ->
                var read: Int
                val buf = ByteArray(1024)


                while (true) {
                    read = fis.read(buf)
                    if (read == -1) {
                        break
                    }
                    fos.write(buf, 0, read)
                }
                fos.flush()
            }
        }


        return true
    }

    /**
     * 复制一个目录及其子目录、文件到另外一个目录
     */
    @Throws(IOException::class)
    fun copyFilesTo(srcDir: File, destDir: File): Boolean {
        // Both arguments must already be directories, since isDirectory is false for missing
        // paths. Subdirectories are created in destDir and copied recursively. The "//" joins are
        // collapsed to one separator by File's path normalization.
        if (!srcDir.isDirectory || !destDir.isDirectory) {
            return false
        }
        if (!destDir.exists()) {
            return false
        } else {
            val files = srcDir.listFiles()
            for (i in files.indices) {
                if (files[i].isFile) {
                    copyFileTo(files[i], File(destDir.path + "//" + files[i].name))
                } else if (files[i].isDirectory) {
                    File(destDir.path + "//" + files[i].name).mkdirs()
                    copyFilesTo(files[i], File(destDir.path + "//" + files[i].name))
                }
            }
        }
        return true
    }


    /**
     * 创建目录
     * @param fileDir 目录路径
     */
    fun mkdirs(fileDir: String?) {
        // Creates the directory and any missing parents only when the path is absent. The result
        // of mkdirs is not returned.
        val file = File(fileDir)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * 创建文件
     *
     * @param filePath
     * @return
     */
    fun createFile(filePath: String?): File? {
        // Makes sure the parent is a directory: a non-directory parent is deleted and recreated as
        // a directory. An empty file is then created if none exists. It returns null for an empty
        // path, for a parent that cannot be made, or on IOException; an existing file is returned
        // untouched.
        if (TextUtils.isEmpty(filePath)) {
            return null
        }
        Environment.getExternalStorageState()
        val file = File(filePath)
        val parentFile = file.absoluteFile.parentFile
        val hasExist = parentFile.exists()
        var isReady = false
        if (hasExist) {
            if (parentFile.isDirectory) {
                isReady = true
            } else {
                parentFile.delete()
                isReady = parentFile.mkdirs()
            }
        } else {
            isReady = parentFile.mkdirs()
        }
        if (isReady) {
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    return null
                }
            }
        } else {
            return null
        }

        return file
    }

    /**
     * 移动一个文件
     */
    @Throws(IOException::class)
    fun moveFileTo(srcFile: File, destFile: File): Boolean {
        // The source is removed only after a successful copy. The delete result is ignored, so
        // true can come back while the source still exists.
        if (!copyFileTo(srcFile, destFile)) {
            return false
        }
        delFile(srcFile)
        return true
    }

    /**
     * 移动一个目录
     */
    @Throws(IOException::class)
    fun moveFilesTo(srcDir: File, destDir: File): Boolean {
        // Files are moved one by one. Each subdirectory is recreated under destDir, filled
        // recursively and then removed with delDir, so srcDir ends up empty but is not itself
        // deleted.
        if (!srcDir.isDirectory || !destDir.isDirectory) {
            return false
        }
        val files = srcDir.listFiles()
        for (i in files.indices) {
            if (files[i].isFile) {
                val temp = File(
                        destDir.path + File.separator + files[i]
                                .name)
                moveFileTo(files[i], temp)
                delFile(files[i])
            } else if (files[i].isDirectory) {
                val temp = File(
                        destDir.path + File.separator + files[i]
                                .name)
                if (!temp.exists()) {
                    temp.mkdirs()
                }
                moveFilesTo(files[i], temp)
                delDir(files[i])
            }
        }
        return true
    }

    fun getPrecent(current: Long, sum: Long): Int {
        // The percentage is computed with Long integer division, so it truncates. For example,
        // current 50 and sum 200 give 25. A sum of zero or less gives 0 and avoids division by
        // zero.
        return if (sum <= 0) 0 else (current * 100 / sum).toInt()
    }




    /**
     * 根据 url 获取文件名称
     *
     * @param url
     * @return name
     */
    fun getFileName(url: String, filename: String?): String? {
        if (TextUtils.isEmpty(url)) {
            return ""
        }

        var name = filename
        if (TextUtils.isEmpty(filename)) {
            val end = if (url.lastIndexOf("?") > 0) url.lastIndexOf("?") else url.length
            name = url.substring(url.lastIndexOf("/", end) + 1, end)
        }
        return name
    }



    /**
     * 创建文件
     *
     * @param fileName 文件名（不要包含路径）
     * @param path     文件夹路径
     * @return
     */
    fun createFile(fileName: String, path: String): File? {
        // The directory must already exist, because no parents are created. The name is joined
        // with exactly one '/'. An existing file is returned as is; empty arguments, a missing
        // directory or an IOException give null.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(path)) {
            return null
        }
        if (!File(path).exists()) {
            return null
        }
        val sPath = if (path.endsWith("/")) "$path$fileName" else "$path/$fileName"
        val file = File(sPath)

        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

        }

        return file
    }

    /**
     * 检查文件是否存在
     *
     * @param fileName 文件名（不要包含路径）
     * @param path     文件夹路径
     * @return
     */
    fun checkFile(fileName: String, path: String): Boolean {
        // Both arguments must be non-empty and the directory must exist. The join always adds a
        // '/', and File collapses a doubled one.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(path)) {
            return false
        }
        if (!File(path).exists()) {
            return false
        }
        val sPath = "$path/$fileName"
        val file = File(sPath)

        return file.exists()
    }


    /**
     * 读取文件数据
     *
     * @param filePath
     * @return
     */
    fun readContent(filePath: String?): String? {
        // The buffer is sized from file.length truncated to Int and filled by a single read, then
        // decoded as UTF-8. Any exception, including a null path, is printed and gives null.
        try {
            val file = File(filePath)
            val buffer = ByteArray(file.length().toInt())
            FileInputStream(File(filePath)).use { inputStream ->
                inputStream.read(buffer)
            }
            return buffer.toString(Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Null entries are skipped. Exceptions from close are swallowed, so every remaining closeable
     * still gets closed.
     */
    fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            try {
                closeable?.close()
            } catch (ignored: Exception) {
            }

        }
    }

    /**
     * Reads available() bytes with one read call, decodes them as UTF-8 and closes the stream. An
     * IOException gives null.
     */
    private class Input(var inputStream: InputStream) {

        fun read(): String? {
            var content: String? = null
            try {
                inputStream.use {
                    val buffer = ByteArray(it.available())
                    it.read(buffer)
                    content = String(buffer, Charset.forName("UTF-8"))
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return content
        }
    }

    /**
     * All the work happens at construction: the bytes are written, flushed, and the stream is
     * closed. Exceptions propagate to whoever creates the object.
     */
    class Output/**
     * @param outputStream
     * @param content
     */
    (outputStream: OutputStream, content: ByteArray?) {
        init {
            outputStream.write(content)
            outputStream.flush()
            outputStream.close()
        }
    }
}
