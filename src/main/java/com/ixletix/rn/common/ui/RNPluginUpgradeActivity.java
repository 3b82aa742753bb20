/*
 * Shows download progress for a missing plugin and reopens the pending page when the download
 * arrives. start launches it with the plugin id and the pending scheme content, and onResume
 * connects to RNPluginDownloadManager with the inner listener. Its callbacks hop to the UI thread,
 * ignore other plugins and update the bar and text. On success they call RNSchemeExecute.openPage
 * with the saved content and finish. The close button simply finishes.
 */
package com.ixletix.rn.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixletix.rn.common.R;
import com.ixletix.rn.common.download.PluginDownloadProgressListener;
import com.ixletix.rn.common.download.RNPluginDownloadManager;
import com.ixletix.rn.common.router.RNSchemeExecute;
import com.ixletix.rn.common.util.RNLogger;

public class RNPluginUpgradeActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_close;
    private TextView tv_progressdes;
    private ProgressBar progressBar;
    private String actionScheme = ""; //下载完跳转scheme
    private String mPluginId = ""; //下载插件名称

    private static final String EXTRA_SCHEME_KEY = "next_action_scheme";
    private static final String EXTRA_PLUGIN_ID = "plugin_id";//启动插件名称
    private static final String EXTRA_PLUGIN_TYPE = "plugin_type";//插件类型
    private TextView tv_sizepercent;
    private PluginDownloadProgressListener listener = null;

    /**
     * Does nothing for a null context or empty plugin id. A non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity, and any launch exception is printed and
     * dropped.
     */
    public static void start(Context context, String pluginId, String nextActionScheme, String pluginType) {
        if (context == null || TextUtils.isEmpty(pluginId)) {
            return;
        }
        try {
            Intent i = new Intent(context, RNPluginUpgradeActivity.class);
            i.putExtra(EXTRA_PLUGIN_ID, pluginId);
            i.putExtra(EXTRA_SCHEME_KEY, nextActionScheme);
            i.putExtra(EXTRA_PLUGIN_TYPE, pluginType);
            if (context instanceof Activity) {
                ((Activity) context).startActivity(i);
            } else {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rn_plugin_upgrade_layout);

        // initIntent runs last here but still before onResume, so mPluginId is set when connect is
        // called.
        initView();
        initData();
        initIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RNLogger.i("RnPluginProgressActivity onNewIntent");
        // setIntent makes getIntent return the new intent, so the plugin id and scheme are
        // replaced; the following onResume then connects for the new plugin.
        setIntent(intent);
        initIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connects on every resume, always with the single listener from getListener.
        RNPluginDownloadManager.INSTANCE.connect(getApplicationContext(), mPluginId, getListener());
    }

    /**
     * Lazily creates the listener; initData and getListener share the field, so one instance is
     * reused.
     */
    private PluginDownloadProgressListener getListener() {
        if (listener == null) {
            listener = new ReactNativePluginDownloadListener();
        }
        return listener;
    }

    private void initView() {
        tv_progressdes = (TextView) findViewById(R.id.tv_progressdes);
        tv_sizepercent = (TextView) findViewById(R.id.tv_sizepercent);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        // The bar starts at 50 before any progress event arrives.
        progressBar.setProgress(50);
    }

    private void initIntent() {
        if (getIntent() != null) {
            actionScheme = getIntent().getStringExtra(EXTRA_SCHEME_KEY);
            mPluginId = getIntent().getStringExtra(EXTRA_PLUGIN_ID);
        }
    }

    private void initData() {
        if (listener == null) {
            listener = new ReactNativePluginDownloadListener();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == iv_close.getId()) {
            finish();
        }
    }

    /**
     * Each callback posts its work with runOnUiThread and acts only when the plugin id matches
     * mPluginId.
     */
    public class ReactNativePluginDownloadListener implements PluginDownloadProgressListener {

        @Override
        public void onSuccess(String pluginId) {
            RNLogger.i("RnPluginProgressActivity RnPluginListener onSuccess pluginId:" + pluginId);
            // On success the bar shows 100%, the stored scheme content is opened again and this
            // screen finishes.
            runOnUiThread(() -> {
                if (mPluginId.equals(pluginId)) {
                    progressBar.setProgress(100);
                    tv_progressdes.setText(String.format("%d%%", 100));
                    RNSchemeExecute.getInstance().openPage(RNPluginUpgradeActivity.this, actionScheme);
                    RNPluginUpgradeActivity.this.finish();
                }
            });
        }

        @Override
        public void onFail(String pluginId, int status) {
            RNLogger.i("RnPluginProgressActivity RnPluginListener onFail pluginId:" + pluginId + ",status:" + status);
            // Failure only shows a toast; the page stays open with its last progress.
            runOnUiThread(() -> {
                if (mPluginId.equals(pluginId)) {
                    Toast.makeText(RNPluginUpgradeActivity.this, "下载插件失败", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onDownloading(String pluginId, int progress) {
            runOnUiThread(() -> {
                if (mPluginId.equals(pluginId)) {
                    progressBar.setProgress(progress);
                    // Progress is shown as given; for example 42 yields the text '42%'.
                    tv_progressdes.setText(String.format("%d%%", progress));
                }
            });
        }
    }
}
