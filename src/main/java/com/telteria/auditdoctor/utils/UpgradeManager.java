/*
 * Offers an app upgrade when the server version is higher than the installed one, then downloads
 * and installs the APK. checkUpdate compares the installed versionCode with mServerVersion and
 * shows a prompt; accepting it opens a progress dialog and starts DownloadApkThread. That thread
 * streams the file to the path from getFile and reports progress, errors and completion to
 * mHandler, which updates or closes the dialog and calls installApk on finish. The download thread
 * and the UI share errorMessage, progress and the volatile cancelUpdate flag. In forced mode the
 * prompt cannot be dismissed, and declining exits the process.
 */
package com.telteria.auditdoctor.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telteria.auditdoctor.dialog.AlertDialog;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 升级管理器
 */
public class UpgradeManager {

    /*文件下载路径*/
    private String mSavePath;

    /**
     * 提示语
     */
    private String mUpdateContext = "检测到新版本，请立即更新！";

    /**
     * 是否强制更新
     */
    private boolean mIsFouse = false;
    /*服务端最新版本*/
    private int mServerVersion;
    /*下载地址*/
    private String mDownloadUrl;
    /* 下载进度 */
    private int progress;
    /* 是否取消更新 */
    private volatile boolean cancelUpdate = false;
    /*上下文*/
    private Context mContext;
    /* 更新进度条 */
    private ProgressBar mProgress;
    /*消息提示框*/
    private Dialog mDownloadDialog;

    /**
     * Created in showDownloadDialog and read by mHandler and the cancel callbacks; it stays null
     * until the user accepts the update.
     */
    private MaterialDialog mProgressDialog;
    /**
     * Written by the download thread just before it posts ERROR or ABNORMAL, then shown as a toast
     * by mHandler when non-empty.
     */
    private String errorMessage;

    //基础控制
    //下载
    private static final int DOWNLOAD = 1;
    //下载结束
    private static final int DOWNLOAD_FINISH = 2;
    //下载出错
    private static final int ERROR = 9;
    //异常
    private static final int ABNORMAL = 10;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates this manager. All dialog and install work from the download thread reaches the UI
     * through these messages, so the manager has to be created on a thread with a Looper, normally
     * the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // arg1 carries the total size and arg2 the bytes received so far, both in KB,
                    // to match the %d/%d kb format set on the dialog.
                    if (mProgressDialog != null) {
                        // 设置进度条
                        mProgressDialog.setMaxProgress(msg.arg1);
                        mProgressDialog.setProgress(msg.arg2);
                    }
                    break;
                case ABNORMAL:
                case ERROR:
                    // Both failure messages end the same way: the progress dialog closes and the
                    // text the download thread left in errorMessage is toasted.
                    mProgressDialog.dismiss();
                    if (errorMessage != null && errorMessage.length() > 0) {
                        ToastUtils.showToast(mContext, errorMessage, 0);
                    }
                    break;
                case DOWNLOAD_FINISH:
                    // 取消下载对话框显示
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    // Install runs only after the dialog is gone; installApk rebuilds the same
                    // file path from mDownloadUrl through getFile.
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 构造方法
     *
     * @param context      上下文
     * @param savePath     下载路径
     * @param ServerVesion 服务端最新版本
     * @param downLoadUrl  下载链接
     * @param isFouse      是否强制更新
     * @param updateText   更新内容
     */
    public UpgradeManager(Context context, String savePath, int ServerVesion, String downLoadUrl, boolean isFouse,
                          String updateText) {
        // Only stores the values; nothing is checked or started until checkUpdate is called.
        this.mContext = context;
        this.mSavePath = savePath;
        this.mServerVersion = ServerVesion;
        this.mDownloadUrl = downLoadUrl;
        this.mIsFouse = isFouse;
        this.mUpdateContext = updateText;
    }

    /**
     * 检测软件更新
     */
    public void checkUpdate() {
        // The prompt appears only when the installed versionCode is below mServerVersion;
        // otherwise checkUpdate does nothing.
        if (!isUpdate()) {

            return;
        }
        updateVersionOne();
    }

    /**
     * 检查软件是否有更新版。
     *
     * @return
     */
    private boolean isUpdate() {
        // 获取当前软件版本
        int versionCode = getVersionName(mContext);
        LogUtils.Log_d("LAE", versionCode + "-----" + mServerVersion);
        // 把版本号与最新版本号进行比较
        if (versionCode < mServerVersion) {

            // Example: installed 5 and server 6 gives true; equal versions give false, so the same
            // build is never offered again.
            return true;
        }
        return false;
    }

    /**
     * 方法描述：getVersionName方法
     *
     * @param context 上下文
     * @see UpgradeManager
     */
    private int getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // 0代表是获取版本信息
        int versionCode = 0;
        try {
            // The package name is fixed rather than taken from context. If it is not found,
            // versionCode stays 0, so any positive server version counts as newer.
            PackageInfo packInfo = packageManager.getPackageInfo("com.telteria.auditdoctor", 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * 更新提升框1
     */
    public void updateVersionOne() {
        final AlertDialog mAlertDialog = new AlertDialog(mContext);
        // In forced mode Back is swallowed by mKeyDialogListener, and outside taps and cancel are
        // disabled, so the dialog can only be left through its buttons.
        if (mIsFouse)
            mAlertDialog.setOnKeyListener(mKeyDialogListener);
        mAlertDialog.setMessageText(mUpdateContext);
        mAlertDialog.setCanceledOnTouchOutside(!mIsFouse);
        mAlertDialog.setCancelable(!mIsFouse);
        mAlertDialog.setOnDialogListener(new AlertDialog.OnDialogListener() {

            @Override
            public void onPositiveButton() {
                showDownloadDialog();
            }

            @Override
            public void onNegativeButton() {
                // In forced mode, declining closes the dialog and ends the app by killing its own
                // process; in normal mode this callback does nothing extra.
                if (mIsFouse) {
                    mAlertDialog.dismiss();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }
        });
        // The label matches what the negative button does: exit in forced mode, cancel otherwise.
        if (mIsFouse) {
            mAlertDialog.setNegativeText("退出");
        } else {
            mAlertDialog.setNegativeText("取消");
        }
        mAlertDialog.show();
    }

    /**
     * Consumes only Back events whose repeat count is 0, so a Back press does not close the forced
     * dialog; other keys pass through.
     */
    public DialogInterface.OnKeyListener mKeyDialogListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * 显示下载进度对话框
     */
    private void showDownloadDialog() {
        // 构造下载对话框
        if (mIsFouse) {
            // progress(false, 0, true) makes a determinate bar whose maximum is set later from
            // DOWNLOAD messages. Unlike the normal branch, no negative text is set, and the dialog
            // is not cancelable.
            mProgressDialog = new MaterialDialog.Builder(mContext)
                    .title("正在更新")
                    .progress(false, 0, true)
                    .progressNumberFormat("%d/%d kb")
                    .widgetColor(Color.parseColor("#3c84d0"))
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // cancelUpdate is volatile, so the download thread sees it on its next
                            // loop pass and stops without sending DOWNLOAD_FINISH.
                            cancelUpdate = true;
                            mProgressDialog.dismiss();
                        }
                    })
                    .show();
            // 下载apk
            downloadApk();
        } else {
            mProgressDialog = new MaterialDialog.Builder(mContext)
                    .title("正在更新")
                    .progress(false, 0, true)
                    .negativeText("取消")
                    .progressNumberFormat("%d/%d kb")
                    .widgetColor(Color.parseColor("#3c84d0"))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // 设置取消状态
                            cancelUpdate = true;
                            mProgressDialog.dismiss();
                        }
                    })
                    .show();
            // 下载apk
            downloadApk();
        }


    }

    /**
     * 下载apk的过程
     */
    private void downloadApk() {
        // Runs the download off the UI thread; results come back only through mHandler messages.
        new DownloadApkThread().start();
    }

    private class DownloadApkThread extends Thread {
        @Override
        public void run() {
            InputStream is = null;
            FileOutputStream fos = null;
            // The download runs only when external storage is mounted; otherwise ERROR is posted
            // with a storage message.
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    LogUtils.Log_d("chen", "apk包下载路径为" + mSavePath);
                    URL url = new URL(mDownloadUrl);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 10 * 60 * 1000 ms is a 10-minute connect timeout.
                    conn.setConnectTimeout(10 * 60 * 1000);
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    is = conn.getInputStream();
                    int lastIndex = mDownloadUrl.lastIndexOf("/");
                    String apkName = mDownloadUrl.substring(lastIndex + 1);
                    // getFile picks the target path, which is the same path installApk later
                    // opens.
                    File file = getFile();
                    fos = new FileOutputStream(file);

                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[2048];
                    // 写入到文件中
                    int lastList = 0;
                    // dead counts consecutive passes in which count did not grow. When it reaches
                    // 2048, the file is flushed, ABNORMAL is posted and the thread ends.
                    int dead = 0;
                    do {
                        if (cancelUpdate)
                            break;

                        // A read of 0 or -1 bytes is treated as the end of the stream.
                        int numread = is.read(buf);
                        if (numread <= 0) {
                            // 下载完成
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                        // progress is a percentage: for example, count 51200 of length 102400
                        // gives 50.
                        count += numread;
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        if (count != lastList) {
                            lastList = count;
                            dead = 0;
                        } else {
                            dead++;
                            if (dead == 2048) {
                                fos.flush();
                                errorMessage = "下载异常！请重试";
                                mHandler.sendEmptyMessage(ABNORMAL);
                                return;
                            }

                        }
                        // A message is posted after every buffer, with sizes in whole KB: 102400
                        // and 51200 bytes become 100 and 50, shown as 50/100 kb.
                        Message msg = mHandler.obtainMessage(DOWNLOAD);
                        msg.arg1 = length / 1024;
                        msg.arg2 = count / 1024;
                        msg.sendToTarget();

                    } while (true);

                    // A cancelled download skips DOWNLOAD_FINISH, so its button has already closed
                    // the dialog and nothing is installed.
                    if (!cancelUpdate) {
                        // 关闭连接
                        conn.disconnect();
                        mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                    }
                } else {
                    errorMessage = "SD卡不可用，无法下载";
                    mHandler.sendEmptyMessage(ERROR);
                }

            } catch (MalformedURLException e) {
                LogUtils.Log_e("chen", e.toString());
                e.printStackTrace();
                errorMessage = "下载地址不正确";
                mHandler.sendEmptyMessage(ERROR);
            } catch (IOException e) {
                e.printStackTrace();
                // The exception text is appended so that the toast shows the cause.
                errorMessage = "下载失败！" + e;
                mHandler.sendEmptyMessage(ERROR);
            } finally {
                // The streams are closed on every path, including the early return on ABNORMAL;
                // close errors are ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }

        }
    }

    /**
     * 安装应用
     */
    private void installApk() {
        File apkFile = getFile();
        // Returns silently when no file exists at the computed path.
        if (!apkFile.exists()) {
            return;
        }

        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        // From Android N, file URIs cannot be handed to other apps, so a FileProvider content URI
        // with read permission is used; earlier versions pass the file URI with
        // FLAG_ACTIVITY_NEW_TASK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtils.Log_e("chen", "需要provider安装");
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.yilijk.auditdoctor.fileprovider", apkFile);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            LogUtils.Log_e("chen", "正常安装");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(i);
    }

    /**
     * The file name is the last path segment of mDownloadUrl: for example, .../dl/app-release.apk
     * gives app-release.apk, and a URL with no slash is used whole. From N the file goes into a
     * subdirectory of the app's external files directory named by Environment.MEDIA_MOUNTED;
     * before N it goes into mSavePath.
     */
    File getFile() {
        int lastIndex = mDownloadUrl.lastIndexOf("/");
        String apkName = mDownloadUrl.substring(lastIndex + 1);
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContextWrapper contextWrapper = new ContextWrapper(mContext);
            File absoluteName = contextWrapper.getExternalFilesDir(Environment.MEDIA_MOUNTED);
            file = new File(absoluteName, apkName);
        } else {
            file = new File(mSavePath, apkName);
        }
        return file;
    }
}
