/*
 * Shows web content in one WebView, or a contract screen, depending on extras that ARouter
 * injects. initView picks the mode. With ishtml, url is loaded as raw HTML. With isPersonalTax, a
 * contract is fetched and rendered into a native text view with agree and disagree buttons. With
 * isCustomor, a support-page address is fetched from the server. Otherwise url is loaded as an
 * address. Contract replies post a state and show a dialog whose button finishes the activity.
 * File uploads from pages go through openImageChooserActivity and return in onActivityResult,
 * which answers the WebView callback held in a field.
 */
package com.telteria.auditdoctor.common.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.telteria.auditdoctor.R;
import com.telteria.auditdoctor.common.WebJavascriptInterface;
import com.telteria.auditdoctor.entity.CustomeEntity;
import com.telteria.auditdoctor.entity.PersonalTaxBean;
import com.telteria.homedoctor.entity.AgreeBean;
import com.telteria.homedoctor.widget.PersonalTaxDialog;
import com.telteria.servicemanager.base.ModuleBaseActivity;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.LoadingUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/WebActivity/WebActivity")
public class WebViewActivity extends ModuleBaseActivity {

    /**
     * Set by ARouter.getInstance().inject(this) in initView from the route extras matching these
     * fields; until that call all five hold null or false.
     */
    @Autowired
    String title;
    @Autowired
    String url;

    /**
     * When true, url holds HTML markup rather than an address, and the contract and support-page
     * requests are skipped.
     */
    @Autowired
    boolean ishtml;

    @Autowired
    boolean isPersonalTax;

    /**
     * Read only when ishtml and isPersonalTax are both false.
     */
    @Autowired
    boolean isCustomor;
    private ImageView webBack;
    private TextView webviewtitle;
    /**
     * The single WebView shared by all modes; in contract mode it is hidden but still configured.
     */
    private WebView downloadBoring;
    private NestedScrollView webviewPersonalTax;
    private TextView webviewPersonalTaxMessage;
    private TextView webviewPersonalTaxDisagree;
    private TextView webviewPersonalTaxAgree;
    /**
     * Replaced by a new instance from personalTaxDialogBuilder on each successful agree or
     * disagree reply; the positive button dismisses whichever instance this field holds.
     */
    private PersonalTaxDialog personalTaxDialog;
    private PersonalTaxDialog.Builder personalTaxDialogBuilder;
    /**
     * Created while the activity is constructed on the main thread, so the runnables posted to it
     * run there.
     */
    private Handler handler = new Handler();
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending upload callbacks. The first comes from the openFileChooser path, the second from
     * onShowFileChooser. Each is cleared once it has been answered.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    public int bondLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        // Must run before any of the autowired fields below is read.
        ARouter.getInstance().inject(this);
        StatusUtil.setUseStatusBarColor(this, Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
        webBack = findViewById(R.id.web_back);
        webviewtitle = findViewById(R.id.webviewtitle);
        downloadBoring = findViewById(R.id.download_boring);
        webviewPersonalTax = findViewById(R.id.webview_personalTax);
        webviewPersonalTaxMessage = findViewById(R.id.webview_personalTax_message);
        webviewPersonalTaxDisagree = findViewById(R.id.webview_personalTax_disagree);
        webviewPersonalTaxAgree = findViewById(R.id.webview_personalTax_agree);
        // Contract mode shows the native scroll view and hides the WebView; the other modes do the
        // reverse.
        if (isPersonalTax) {
            initPersonalTax();
            webviewPersonalTax.setVisibility(View.VISIBLE);
            downloadBoring.setVisibility(View.GONE);
        } else {
            webviewPersonalTax.setVisibility(View.GONE);
            downloadBoring.setVisibility(View.VISIBLE);
        }
        // Registered before any load call, because an added interface becomes visible to pages
        // only from the next page load on. Pages reach saveImage and the click handlers through
        // window.WebJavascriptInterface.
        downloadBoring.addJavascriptInterface(new WebJavascriptInterface(this), "WebJavascriptInterface");
        downloadBoring.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        downloadBoring.getSettings().setJavaScriptEnabled(true); // 是否可以执行js
        downloadBoring.getSettings().setUseWideViewPort(false);
        downloadBoring.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        downloadBoring.setWebViewClient(new ArticleWebViewClient()); // 设置我们自己的WebViewClient
        downloadBoring.getSettings().setSavePassword(false);
        downloadBoring.getSettings().setAllowFileAccess(true);
        downloadBoring.getSettings().setDomStorageEnabled(true);
        downloadBoring.getSettings().setBlockNetworkImage(false);
        downloadBoring.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        downloadBoring.getSettings().setLoadsImagesAutomatically(true);
        downloadBoring.getSettings().setSupportMultipleWindows(false);
        // Appends a fixed token and " IV." plus the app version name to the default agent. For
        // example, version 2.1.0 ends the string with " IV.2.1.0".
        String user = downloadBoring.getSettings().getUserAgentString();
        String info = " IV." + DevicesUtils.getDevicesUtils().getVersionName();
        String newUser = user + " MicroMessenger/4.5.255 h1tx.a.d";
        downloadBoring.getSettings().setUserAgentString(newUser + info);
        // The three openFileChooser overloads have no @Override and call each other, ending in the
        // three-argument one. onShowFileChooser returns true, which means the WebView expects
        // filePathCallback to be answered; onActivityResultAboveL does that.
        downloadBoring.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                this.openFileChooser(uploadMsg, "");
            }

            public void openFileChooser(ValueCallback uploadMsg, String AcceptType) {
                this.openFileChooser(uploadMsg, AcceptType, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
        downloadBoring.getSettings().setMediaPlaybackRequiresUserGesture(false);
        downloadBoring.getSettings().setBuiltInZoomControls(true);
        downloadBoring.getSettings().setDisplayZoomControls(false);
        // The injected title shows first; in contract mode it is replaced by the title from the
        // server reply.
        webviewtitle.setText(title);
        if (ishtml) {
            // With a null base URL, relative links and images in the markup have no base to
            // resolve against.
            downloadBoring.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        } else {
            if (isPersonalTax) {
                //获取个人合同
                JSONObject params = new JSONObject();
                try {
                    params.put("documentNo", "jingyingfuwuhezuoxieyi");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetWorkUtils.initNetWorkUtils(this).get(DevicesUtils.getCurrentUrl() + "/apivbp/api/document/getByDocumentNo", params, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String response, int code) {
                        // Both the HTTP code and the body's status string must be 200 before the
                        // title and text change. Other replies, exceptions and failures leave the
                        // contract text blank.
                        if (code == 200) {
                            PersonalTaxBean personalTaxBean = new Gson().fromJson(response, PersonalTaxBean.class);
                            if (personalTaxBean.getStatus().equals("200")) {
                                PersonalTaxBean.DataBean dataBean = personalTaxBean.getData();
                                webviewtitle.setText(dataBean.getTitle());
                                // bind ties the render to this activity so that RichText.clear in
                                // onDestroy can release it.
                                RichText.from(dataBean.getContent()).bind(WebViewActivity.this)
                                        .showBorder(false)
                                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                        .into(webviewPersonalTaxMessage);
                            }
                        }
                    }

                    @Override
                    public void onException(Exception ex) {

                    }

                    @Override
                    public void onFailure(String failure) {

                    }
                });
            } else if(isCustomor){
                // 获取客服页面地址
                JSONObject params = new JSONObject();
                NetWorkUtils.initNetWorkUtils(this).get(DevicesUtils.getCurrentUrl() + "/apivbp/api/doctor/moor/common", params, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String response, int code) {
                        CustomeEntity customeEntity = new Gson().fromJson(response,CustomeEntity.class);
                        // Every literal "null" in the returned URL is replaced; for example,
                        // "name=null" becomes "name=医生端". The page loads only when status is
                        // "200".
                        String urlString = customeEntity.getData().getUrl().replaceAll("null","医生端");
                        if ("200".equals(customeEntity.getStatus())) {
                            downloadBoring.loadUrl(urlString);
                        }

                    }

                    @Override
                    public void onException(Exception ex) {

                    }

                    @Override
                    public void onFailure(String failure) {

                    }
                });
            }else {
                downloadBoring.loadUrl(url);
            }
        }

    }

    @Override
    public void initEvent() {
        // In contract mode the back button first posts state 3 and finishes only if that reply is
        // HTTP 200; on any other outcome the activity stays open.
        webBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPersonalTax) {
                    NetWorkUtils.initNetWorkUtils(WebViewActivity.this).post(DevicesUtils.getCurrentUrl() + "/vbp-doctor/doctor/home/updateState", personalTaxJSONObject(3), new NetWorkCallBack() {
                        @Override
                        public void onSuccess(String response, int code) {
                            if (code == 200) {
                                finish();
                            }
                        }

                        @Override
                        public void onException(Exception ex) {

                        }

                        @Override
                        public void onFailure(String failure) {

                        }
                    });
                } else {
                    finish();
                }
            }
        });
        // These listeners are set only in contract mode, the only mode where these buttons are
        // visible.
        if (isPersonalTax) {
            ClickUtils.setFastOnClickListener(webviewPersonalTaxDisagree, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts state 2. On a true result, a non-cancelable dialog says to contact
                    // support. On a false one, the server's msg is toasted, or "null" if msg is
                    // missing.
                    NetWorkUtils.initNetWorkUtils(WebViewActivity.this).post(DevicesUtils.getCurrentUrl() + "/vbp-doctor/doctor/home/updateState", personalTaxJSONObject(2), new NetWorkCallBack() {
                        @Override
                        public void onSuccess(String response, int code) {
                            if (code == 200) {
                                AgreeBean agreeBean = new Gson().fromJson(response, AgreeBean.class);
                                if (agreeBean.isResult()) {
                                    // Dialog work is posted to handler so it runs on the main
                                    // thread, whatever thread delivers the reply. The builder
                                    // exists because initPersonalTax ran in initView for this
                                    // mode.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            personalTaxDialogBuilder.setTitle("提示");
                                            personalTaxDialogBuilder.setMessage1("如需再次了解，请联系客服");
                                            // Title and message are set on the shared builder
                                            // before each create. setCancelable(false) leaves the
                                            // positive button as the only way to close the dialog.
                                            personalTaxDialog = personalTaxDialogBuilder.create();
                                            personalTaxDialog.setCancelable(false);
                                            if (!personalTaxDialog.isShowing()) {
                                                personalTaxDialog.show();
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtils.showToast(WebViewActivity.this, agreeBean.getMsg() + "", Toast.LENGTH_SHORT);
                                }
                            }
                        }

                        @Override
                        public void onException(Exception ex) {

                        }

                        @Override
                        public void onFailure(String failure) {

                        }
                    });
                }
            });
            ClickUtils.setFastOnClickListener(webviewPersonalTaxAgree, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as disagree, but with state 1 and a signing confirmation message.
                    NetWorkUtils.initNetWorkUtils(WebViewActivity.this).post(DevicesUtils.getCurrentUrl() + "/vbp-doctor/doctor/home/updateState", personalTaxJSONObject(1), new NetWorkCallBack() {
                        @Override
                        public void onSuccess(String response, int code) {
                            if (code == 200) {
                                AgreeBean agreeBean = new Gson().fromJson(response, AgreeBean.class);
                                if (agreeBean.isResult()) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            personalTaxDialogBuilder.setTitle("提示");
                                            personalTaxDialogBuilder.setMessage1("您已成功签约，合同次日生效");
                                            personalTaxDialog = personalTaxDialogBuilder.create();
                                            personalTaxDialog.setCancelable(false);
                                            if (!personalTaxDialog.isShowing()) {
                                                personalTaxDialog.show();
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtils.showToast(WebViewActivity.this, agreeBean.getMsg() + "", Toast.LENGTH_SHORT);
                                }
                            }
                        }

                        @Override
                        public void onException(Exception ex) {

                        }

                        @Override
                        public void onFailure(String failure) {

                        }
                    });
                }
            });
        }
    }

    @Override
    public void initData() {

    }

    private class ArticleWebViewClient extends WebViewClient {
        /**
         * Pairs with onPageStarted: the loading indicator shown at each page start is dismissed
         * here, then imgReset resizes the finished page's images.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LoadingUtils.getLoadingUtils(WebViewActivity.this).dismissLoading();
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the current site loads here, with the page's JavaScript interface; a link to
            // another site opens outside the app.
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                view.loadUrl(url);
            } else {
                try {
                    // If no app handles the link, the exception is caught and the click does
                    // nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Returning true in both branches stops the WebView from loading the link itself;
            // same-host links load through the explicit loadUrl above.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LoadingUtils.getLoadingUtils(WebViewActivity.this).showLoading();
        }
    }


    /**
     * Called from initView only in contract mode, before any reply can arrive. The positive button
     * dismisses the current dialog and finishes the activity.
     */
    private void initPersonalTax() {
        personalTaxDialogBuilder = new PersonalTaxDialog.Builder(this);
        personalTaxDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                personalTaxDialog.dismiss();
                finish();
            }
        });
    }

    //index 1 同意
    //index 2 不同意
    //index 3 返回
    JSONObject personalTaxJSONObject(int index) {
        // The body is {"state": index}; for example, personalTaxJSONObject(2) yields {"state":2}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("state", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Asks for an openable image through the system chooser; the result returns to
     * onActivityResult under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * webview 重新加载图片
     */
    private void imgReset() {

        // Runs a script through a javascript: URL that limits every img to the container width and
        // sets its height to auto, which keeps the aspect ratio.
        downloadBoring.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    @Override
    protected void onDestroy() {
        // Releases what RichText bound to this activity, before the base class tears the activity
        // down.
        RichText.clear(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A result with no pending callback is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Null when the picker was cancelled or returned no intent; only the older callback
            // uses this value.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // When both callbacks are set, the newer one is answered and the older one stays
            // pending.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Cleared so that a later chooser request starts fresh.
                uploadMessage = null;
            }
        }
    }

    /**
     * Builds the Uri array for onShowFileChooser. It is null on cancel or when there is no intent,
     * and holds one entry per ClipData item for multiple picks. A data string replaces the
     * ClipData array with a single Uri; for example, three clip items plus a data string give one
     * Uri.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered on every path, null included, because onShowFileChooser
        // returned true; clearing the field lets the next request store a new callback.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
}
