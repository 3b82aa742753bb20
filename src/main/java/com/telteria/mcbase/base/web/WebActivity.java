/*
 * Shows a web page in a WebView built in code and added to the activity_web container, with a
 * toolbar title, a close button and a progress bar. mUrl and mTitle come from the url and title
 * route extras. The page loads at the end of onCreate unless a subclass's useData returns true, in
 * which case the subclass supplies HTML through loadData. Link taps pass through
 * WebCommonUrlHandler, back walks the page history first, and onDestroy detaches and destroys the
 * view.
 */
package com.telteria.mcbase.base.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.base.web.intercepter.WebCommonUrlHandler;
import com.telteria.mcbase.databinding.McActivityWebBinding;

/**
 * 网页：extras url、title。子类 useData() 返回 true 时不加载 url，而用 loadData 显示 HTML
 */
@Route(path = "/base/WebActivity")
public class WebActivity extends BaseActivity {
    protected McActivityWebBinding mBinding;
    protected WebView mWebView;
    @Autowired(name = "url")
    protected String mUrl;
    @Autowired(name = "title")
    protected String mTitle;

    /**
     * 是否由子类提供页面内容
     */
    public boolean useData() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = McActivityWebBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setToolbar(mTitle);
        mBinding.ivShare.setVisibility(View.GONE);
        // Close ends the activity at once, whatever the page history, unlike the back key.
        mBinding.ivClose.setOnClickListener(v -> finish());

        // Built in code rather than in the layout; onDestroy removes it from the container before
        // destroying it.
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        WebCommonUrlHandler urlHandler = new WebCommonUrlHandler(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the url itself; false lets it load
                // normally.
                return urlHandler.handlerUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mBinding.pbWeb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mBinding.pbWeb.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBinding.pbWeb.setProgress(newProgress);
                // Both this and onPageFinished hide the bar; any progress below 100 shows it
                // again.
                mBinding.pbWeb.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // the page's own title only where none was given
                if (TextUtils.isEmpty(mTitle)) {
                    setTitle(title);
                }
            }
        });
        mBinding.activityWeb.addView(mWebView);
        // An empty url leaves the page blank. A subclass using loadData must call it after
        // super.onCreate, because mWebView exists only from here on.
        if (!useData() && !TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * 显示 HTML 内容
     */
    protected void loadData(String html) {
        // With a null base URL, relative links and resources in the HTML have nothing to resolve
        // against.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Detached from its parent first, then destroyed, before the activity itself is torn down.
        if (mWebView != null) {
            mBinding.activityWeb.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
