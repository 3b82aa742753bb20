/*
 * Singleton that turns an incoming scheme URL into an opened React Native page. openPage strips
 * the content prefix, records any debug settings the content carries and parses a SchemeModule. It
 * then either routes the module through RNRouterManager or, when the plugin bundle is missing
 * outside debug mode, starts RNPluginUpgradeActivity, which calls openPage again with the stripped
 * content once the download succeeds.
 */
package com.ixletix.rn.common.router;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ixletix.rn.common.init.ALHReactNativeInit;
import com.ixletix.rn.common.model.SchemeModule;
import com.ixletix.rn.common.ui.RNPluginUpgradeActivity;
import com.ixletix.rn.common.util.RNDebugUtils;
import com.ixletix.rn.common.util.RNLogger;
import com.ixletix.rn.common.util.ReactUtils;

public final class RNSchemeExecute {
    private static final RNSchemeExecute ourInstance = new RNSchemeExecute();
    private static String SCHEME_CONTENT_PREFIX = "?content=";
    private static String RN_SCHEME_OPEN_PAGE="alsk://rn_openpage?content=";

    /**
     * Returns the text after the first '?content='; for example 'x?content=abc' gives 'abc'. A
     * string without the prefix, such as raw JSON, comes back unchanged, which is why the stripped
     * content can be fed back into openPage.
     */
    private String parseContent(String url) {
        int indexOf = url.indexOf(SCHEME_CONTENT_PREFIX);
        int strLength = SCHEME_CONTENT_PREFIX.length();

        if (indexOf >= 0) {
            return url.substring(indexOf + strLength);
        }
        return url;
    }

    public static RNSchemeExecute getInstance() {
        return ourInstance;
    }

    public void openPage(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            RNLogger.e("打开rn页面失败,context = " + context + " url = " + url);
            return;
        }
        String copy_content = parseContent(url);

        RNDebugUtils.RNDebugModel copy_model = RNDebugUtils.deserialize(context, copy_content);

        if (copy_model != null) {
            RNDebugUtils.setDebugStatus(context, copy_model);
        }

        SchemeModule model = SchemeModule.deserialize(copy_content);
        if (model == null) {
            RNLogger.e("打开rn页面失败,解析失败  url = " + copy_content);
            return;
        }
        if (model.isModelValid()) {
            // The bundle check applies only when the plugin is not marked for debugging and the
            // payload carries no enabled debug model; otherwise the page opens straight away
            // without checking for a local bundle.
            if (!ReactUtils.getDebugPluginId(context, model.getPluginid())
                    && (copy_model == null || !copy_model.isEnable)) {
                if (ReactUtils.checkJsBundleFileExistFromAll(context, model.getPluginid())) {
                    RNRouterManager.open(context, model);
                } else {
                    // Outside the test environment a missing bundle leads to the download page; in
                    // test, the 'rn_plugin_download' preference, true by default, decides.
                    if (!ALHReactNativeInit.INSTANCE.getInitInterface().isTestEnv()) {
                        RNPluginUpgradeActivity.start(context,model.getPluginid(),copy_content,"RN");
                    } else {
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        boolean rnDownloadFlag = defaultSharedPreferences.getBoolean("rn_plugin_download",true); //测试用 是否下载插件
                        if (rnDownloadFlag) {
                            RNPluginUpgradeActivity.start(context,model.getPluginid(),copy_content,"RN");
                        } else {
                            RNLogger.e("IReactNativeSchemeRegister rnDownloadFlag = false");
                        }
                    }

                }
            } else {
                RNRouterManager.open(context, model);
            }
        } else {
            RNLogger.e("打开rn页面失败,解析失败  校验失败 url: " + copy_content);
        }
    }

    private RNSchemeExecute() {
    }
}
