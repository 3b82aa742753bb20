/*
 * Downloads a remote file with Aria into the app's files/office folder and reports size, progress
 * and completion to the view through onSuccess. downloadFile first checks a process-wide map keyed
 * by the URL's MD5, then Aria's stored entity for the URL, and creates a new task only when
 * neither yields a usable file. The constructor registers this presenter for Aria callbacks, and
 * onDestroy stops the task and unregisters, so the two calls come in pairs.
 */
package com.telteria.mcbase.base.web.file;

import android.net.Uri;
import android.os.Environment;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.telteria.mcbase.MCBase;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.util.HashMap;

public class X5OpenFilePresenter extends X5OpenFileContract.Presenter {

    private long mTaskId;
    private String mUrl;
    private String urlMd5;
    /**
     * Static, so entries outlive one presenter and are shared by all instances until clearCache;
     * they are added only when a matching download completes.
     */
    private static final HashMap<String, X5FileCacheData> cachePaths = new HashMap<>();

    public static void clearCache() {
        cachePaths.clear();
    }

    X5OpenFilePresenter(X5OpenFileContract.View mView) {
        super(mView);
        Aria.download(this).register();
    }

    @Override
    void downloadFile(String url) {
        mUrl = url;
        urlMd5 = EncryptUtils.encryptMD5ToString(url);
        X5FileCacheData cacheData = cachePaths.get(urlMd5);
        // A cache entry counts only if its file still exists and is non-empty; a deleted cached
        // file falls through to Aria's entity lookup.
        if (cacheData != null && !StringUtils.isTrimEmpty(cacheData.filePath)) {
            File file = new File(cacheData.filePath);
            if (file.isFile() && file.length() > 0) {
                mView.onSuccess(false, file.length(), file.length(), true, cacheData.filePath);
                return;
            }
        }
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(url);
        // A known entity is reported finished at once if its file is complete and non-empty;
        // otherwise its saved size and progress are shown and the task is resumed.
        if (entity != null && mView != null) {
            File file = new File(entity.getFilePath());
            if (entity.isComplete() && file.isFile() && file.length() > 0) {
                mView.onSuccess(false, file.length(), file.length(), true, file.getAbsolutePath());
                LogUtils.i( "downloadFile isComplete");
            } else {
                mView.onSuccess(true, entity.getFileSize(), entity.getCurrentProgress(), false, entity.getFilePath());
                Aria.download(this).load(entity.getId()).resume();
                LogUtils.i( "downloadFile resume");
            }
        } else {
            LogUtils.i( "downloadFile create");
            // The extension comes from the URL path alone, e.g. a path ending in report.docx saves
            // as office/<md5>.docx, so the same URL always maps to the same file.
            String ext = FileUtils.getFileExtension(Uri.parse(url).getPath());
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) {
                Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            File filesDir = MCBase.getApplication().getFilesDir();
            String path = filesDir.getPath();
            File dest = new File(path, "/office/");
            if (!dest.exists()) {
                dest.mkdirs();
            }
            dest = new File(dest, urlMd5 + "." + ext);
            LogUtils.i(dest.getAbsolutePath());
            // mTaskId is assigned only on this branch; onDestroy stops whatever task id it holds.
            mTaskId = Aria.download(this)
                    .load(url)
                    .setFilePath(dest.getAbsolutePath())
                    .ignoreFilePathOccupy()
                    .create();
        }
    }

    void onWait(DownloadTask task) {
        LogUtils.d("wait ==> " + task.getDownloadEntity().getFileName());
    }

    /**
     * onPre and taskStart pass init true, so the view resets its bar maximum to the size known at
     * that point.
     */
    protected void onPre(DownloadTask task) {
        LogUtils.d("onPre");
        DownloadEntity entity = task.getDownloadEntity();
        if (mView != null) {
            mView.onSuccess(true, entity.getFileSize(), entity.getCurrentProgress(),
                    false, entity.getFilePath());
        }
    }

    void taskStart(DownloadTask task) {
        LogUtils.d("onStart");
        DownloadEntity entity = task.getDownloadEntity();
        if (mView != null) {
            mView.onSuccess(true, entity.getFileSize(), entity.getCurrentProgress(),
                    false, entity.getFilePath());
        }
    }

    protected void running(DownloadTask task) {
        DownloadEntity entity = task.getDownloadEntity();
        if (mView != null) {
            mView.onSuccess(false, entity.getFileSize(), entity.getCurrentProgress(),
                    false, entity.getFilePath());
        }
    }

    void taskResume(DownloadTask task) {
        LogUtils.d("resume");
    }

    void taskStop(DownloadTask task) {
        LogUtils.d("stop");
    }

    void taskCancel(DownloadTask task) {
        LogUtils.d("cancel");
    }

    /**
     * Failure only shows a message on the view; nothing here retries the download.
     */
    void taskFail(DownloadTask task, Exception e) {
        LogUtils.d("fail");
        if (mView != null)
            mView.onShowError(0, "文件下载失败!");
    }

    void taskComplete(DownloadTask task) {
        DownloadEntity downloadEntity = task.getDownloadEntity();
        // Only a completion whose key equals the current URL reaches the view and is cached;
        // completions for other keys are ignored.
        if (mView != null && downloadEntity.getKey().equals(mUrl)) {
            mView.onSuccess(false, downloadEntity.getFileSize(), downloadEntity.getCurrentProgress(),
                    true, downloadEntity.getFilePath());
            X5FileCacheData cacheData = new X5FileCacheData(System.currentTimeMillis(), downloadEntity.getFilePath());
            cachePaths.put(urlMd5, cacheData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).load(mTaskId).stop();
        Aria.download(this).unRegister();
    }
}
