/*
 * Hosts a web page that runs a medication check. onCreate reads sessionId and appParam from the
 * launching intent, configures and loads the check page, and exposes this activity to the page's
 * scripts. After each load, doCheck calls mcSetCheck in the page with the escaped values. The page
 * reports its result through callBack, which returns it to the caller with RESULT_OK and closes
 * the screen. The back key is swallowed, so the title bar's back image is the way to leave without
 * a result.
 */
package com.telteria.auditdoctor.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telteria.auditdoctor.R;

public class CheckActivity extends AppCompatActivity {
    /**
     * Name under which this activity is exposed, so the page calls mcProtocol.callBack(...).
     */
    private static final String protocol = "mcProtocol";      //与h5代码对接
    private WebView webView;
    private String sessionId;
    private String appParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        TextView title = findViewById(R.id.webviewtitle);
        ImageView finishPage = findViewById(R.id.web_back);
        title.setText("合理用药监测");
        finishPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        sessionId = intent.getStringExtra("sessionId");     //会话编号
        appParam = intent.getStringExtra("appParam");      //去除空格
        // Removes every space, not only the ends: " a b " becomes "ab".
        appParam = appParam.trim().replace(" ", "");
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            //WebSettings.MIXED_CONTENT_NEVER_ALLOW: WebView将始终不允许在安全来源加载不安全的内容。
            //WebSettings.MIXED_CONTENT_ALWAYS_ALLOW: WebView将始终允许一个安全的来源加载不安全的内容。
            //WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE: WebView会尝试兼容当前环境，并允许某些不安全的内容。
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl("https://dcontrol.example/mobile_js/app.html");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false keeps a navigation on the check page's site inside this WebView,
                // and each finished load calls doCheck again. A link to another site opens outside
                // the app, away from the session, the params and callBack.
                if (TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(String.valueOf(webView.getUrl())).getHost())) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            // Fires after every finished load, including same-site navigations, so mcSetCheck can
            // run more than once per screen.
            @Override
            public void onPageFinished(WebView view, String url) {
                doCheck();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Cancelling and returning true suppresses every alert dialog, and the page's alert
            // call returns at once.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });


        // Only methods marked @JavascriptInterface, here callBack, are reachable from the page
        // under this name.
        webView.addJavascriptInterface(this, protocol);
    }

    /**
     * appSelf and appName are fixed. The two intent values are wrapped in single quotes, so they
     * go through escapeJs.
     */
    private void doCheck() {
        String appSelf = "medicom";
        String appName = "medicom";
        String js = "javascript:mcSetCheck('" + escapeJs(sessionId) + "','" + appSelf + "','" + appName + "','" + escapeJs(appParam) + "')";
        System.out.println("==>" + js);
        // evaluateJavascript returns the JSON form of the result, so a numeric 1 arrives as "1"
        // and matches. A string '1' would arrive quoted and count as failure. Either way the
        // outcome is only printed.
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (s.equals("1")) {
                    System.out.println("========审查成功===========");
                } else {
                    System.out.println("========审查失败===========");
                }
            }
        });
    }

    // 转义后放入单引号JS字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so those added for quotes and line breaks are not doubled
        // again; for example, it's becomes it\'s. A null value becomes the text "null" through
        // String.valueOf.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    /**
     * Called from the page on the WebView's bridge thread rather than the UI thread. It stores the
     * message under callBackMsg as the activity result and finishes, so the first call ends the
     * screen.
     */
    @JavascriptInterface
    public void callBack(String callBackMsg) {           //此方法接收审查结果
        Intent intent = new Intent();
        System.out.println(callBackMsg);
        intent.putExtra("callBackMsg", callBackMsg);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returning true for the back key consumes it, so the screen cannot be left that way. Every
     * other key returns false, reported as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        return (keyCode == KeyEvent.KEYCODE_BACK);

    }
}
