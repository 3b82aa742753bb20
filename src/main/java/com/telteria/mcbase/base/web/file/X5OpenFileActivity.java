/*
 * Shows a remote document inside the app. The screen asks for the storage permission group, has
 * the presenter download the file while showing progress, then opens the result in an embedded
 * TbsReaderView. When the reader cannot handle the type, the file is handed to another app
 * instead. On Android 11 and later that hand-off first copies the file into a shared yl_office
 * folder, which needs all-files access; the activity sends the user to settings for it and
 * continues in onActivityResult. finallyPath carries the downloaded path from openFile to the
 * background copy.
 */
package com.telteria.mcbase.base.web.file;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.TbsReaderView;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.databinding.McActivityWebX5OpenFileBinding;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.mcbase.utils.FileUtils2;
import com.telteria.mcbase.utils.OpenFileUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;

@Route(path = "/base/X5OpenFileActivity")
public class X5OpenFileActivity extends BaseActivity implements X5OpenFileContract.View {
    /**
     * Request code that onActivityResult matches to the all-files-access settings screen.
     */
    private static final int ALL_FILES_ACCESS_PERMISSION = 4;
    @Autowired
    public String url;
    /**
     * May arrive empty, in which case openFile derives it from the downloaded file's extension.
     */
    @Autowired
    public String fileType;
    @Autowired
    public String title;

    private McActivityWebX5OpenFileBinding mBinding;
    private TbsReaderView mTbsReaderView;
    private X5OpenFilePresenter mPresenter;
    /**
     * Set only in openFile's fallback branch, before any copy; copyAndOpen reads it, including
     * after the settings round trip.
     */
    private String finallyPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = McActivityWebX5OpenFileBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setToolbar(title);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Reader events whose second argument is an Integer with one of the listed codes show that
        // code in a toast and close the screen; all other events are ignored.
        mTbsReaderView = new TbsReaderView(this, (integer, o, o1) -> {
            if (o instanceof Integer) {
                if (Arrays.asList("700015", "30002", "-102").contains(o.toString())) {
                    ToastUtils.showLong("文件错误（ 错误代码:" + o + " ）");
                    finish();
                }
            }
        });
        mBinding.flContent.addView(mTbsReaderView, params);

        mPresenter = new X5OpenFilePresenter(this);

        // The download starts only once storage permission is granted. On denial, the dialog
        // either opens this app's settings page or just closes, and both paths finish the
        // activity.
        PermissionUtils.permissionGroup("STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        mPresenter.downloadFile(url);
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.showTips(X5OpenFileActivity.this, "使用预览该文件，需要开启读写手机存储权限，鉴于您禁用相关权限，请手动设置开启权限", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                startActivity(intent);
                                finish();
                            }
                        }, (dialog, which) -> finish());
                    }
                })
                .request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTbsReaderView.onStop();
        ThreadUtils.cancel();
    }

    /**
     * Reached once the download is complete; the reader needs the tbs folder under internal files
     * as its temp directory, so it is created first.
     */
    private void openFile(String filePath) {
        File bsReaderTemp = new File(getFilesDir(), "/tbs");
        if (!bsReaderTemp.exists()) {
            bsReaderTemp.mkdirs();
        }

        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", getFilesDir().getAbsolutePath() + "/tbs");

        // Without a caller-given type, the text after the last dot is used, e.g.
        // ".../office/abc.pdf" gives "pdf".
        if (TextUtils.isEmpty(fileType)) {
            fileType = getFileType(filePath);
        }

        // A false result means the embedded reader cannot show this type, so the file goes to an
        // external app instead.
        boolean result = mTbsReaderView.preOpen(fileType, false);
        if (result) {
            try {
                mTbsReaderView.openFile(bundle);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong(e.getMessage());
            }
        } else {
            showDefaultEmptyView("正使用第三方APP打开\n" + title);
            finallyPath = filePath;
            // From Android 11 the external app is given a copy in shared storage rather than the
            // internal download path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 先复制到外部存储的公共目录，再交给第三方APP打开
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                File file = new File(path, "/yl_office/");
                boolean isStorageManager = Environment.isExternalStorageManager(file);
                LogUtils.i("isExternalStorageManager", isStorageManager);
                // Copies only with all-files access and an existing or newly created folder;
                // otherwise a non-cancelable dialog forces a choice between opening the settings
                // screen and leaving.
                if (isStorageManager && (file.exists() || file.mkdirs())) {
                    copyAndOpen();
                } else {
                    DialogUtils.showTips(this, "由于系统限制，我们需要\"所有文件访问权限\"，才能使用第三方APP打开该文档",
                            (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                startActivityForResult(intent, ALL_FILES_ACCESS_PERMISSION);
                            }, (dialog, which) -> {
                                ToastUtils.showLong("请授予所有文件访问的管理权限。");
                                finish();
                            }).setCancelable(false);
                }
            } else {
                openFileNow(finallyPath);
            }
        }
    }

    /**
     * Asks OpenFileUtils to open the file in another app; when that returns false, the dialog
     * offers an app-store page for a viewer, and declining closes the screen.
     */
    private void openFileNow(String finallyPath) {
        boolean b = OpenFileUtils.openFile(this, new File(finallyPath));
        if (!b) {
            showDefaultEmptyView("文件浏览器初始化失败");
            DialogUtils.showTips(this, "文件浏览器初始化失败\n是否下载第三方APP预览?", (dialog, which) -> {
                try {
                    Uri uri = Uri.parse("market://details?id=cn.wps.moffice_eng");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("下载失败");
                }
            }, (dialog, which) -> finish());
        }
    }

    /**
     * Returns the text after the last dot, e.g. "a/b.docx" gives "docx", while "a/b" and "a/b."
     * both give "".
     */
    private String getFileType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int i = filePath.lastIndexOf('.');
        if (i <= -1) {
            return "";
        }
        return filePath.substring(i + 1);
    }

    @Override
    public void onSuccess(boolean init, long fileSize, long currentProgress, boolean complete, String filePath) {
        if (init) {
            mBinding.pbWeb.setMax((int) fileSize);
            mBinding.tvTips.setVisibility(View.VISIBLE);
        }
        String current = FileUtils2.byte2FitMemorySize(currentProgress);
        String total = FileUtils2.byte2FitMemorySize(fileSize);
        mBinding.tvTips.setText(MessageFormat.format("正在加载文档...({0}/{1})", current, total));
        mBinding.pbWeb.setProgress((int) currentProgress);

        // A cached or already finished file arrives here in a single call with complete set, so
        // the reader opens without any visible progress.
        if (complete) {
            mBinding.tvTips.setVisibility(View.GONE);
            mBinding.pbWeb.setVisibility(View.GONE);
            openFile(filePath);
        }
    }

    @Override
    public void onShowError(int type, String msg) {
        mBinding.tvTips.setText(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, retrying TBS initialisation and then attempting the copy
        // without checking the grant again.
        if (requestCode == ALL_FILES_ACCESS_PERMISSION) {
            MCBase.tryAgainInitTbsSdk();
            copyAndOpen();
        }
    }

    /**
     * Copies finallyPath on a single background thread into yl_office, keeping the file name, and
     * yields the destination or null if the copy failed.
     */
    private void copyAndOpen() {
        showLoadingDialog();
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<File>() {
            @Override
            public File doInBackground() throws Throwable {
                LogUtils.i(finallyPath);
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                File source = new File(finallyPath);
                File dest = new File(path, "/yl_office/" + source.getName());
                boolean copy = FileUtils.copy(new File(finallyPath), dest);
                LogUtils.i(copy);
                return copy ? dest : null;
            }

            @Override
            public void onSuccess(File result) {
                try {
                    // Posted to the UI thread because the result opens an activity or updates
                    // views; the loading dialog is hidden in both outcomes.
                    runOnUiThread(() -> {
                        if (result != null) {
                            openFileNow(result.getAbsolutePath());
                        } else {
                            showDefaultEmptyView("文件复制失败");
                            ToastUtils.showLong("文件复制失败");
                        }
                        hideLoadingDialog();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
