/*
 * Decides whether a web page URL should be taken over instead of loaded: "imdt" links are sent to
 * the system as a view intent, document-type paths open through the "/base/X5OpenFileActivity"
 * route, and any other URL is claimed unless it starts with "http".
 */
package com.telteria.mcbase.base.web.intercepter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 常用功能URL拦截
 */
public class WebCommonUrlHandler {
    private final Context mContext;

    public WebCommonUrlHandler(Context context) {
        mContext = context;
    }

    public boolean handlerUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return false;
            }
            if ("imdt".equals(uri.getScheme())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
                return true;
            }
            List<String> surportExt=Arrays.asList("doc","docx","ppt","pptx","xls","xlsx","pdf","epub","chm");
            // The path's extension is lowercased first, so "/files/Report.PDF" yields "pdf" and
            // matches.
            if(surportExt.contains(FileUtils.getFileExtension(uri.getPath()).toLowerCase(Locale.ROOT))){
                ARouter.getInstance().build("/base/X5OpenFileActivity")
                        .withString("url",url)
                        .navigation();
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exceptions fall through to here too; a URL such as "tel:123" returns true, while any
        // "http…" URL returns false.
        return !url.toLowerCase().startsWith("http") && !url.toLowerCase().startsWith("https");

    }
}
