/*
 * Implements the WxShareService provider registered at /config/WxShareService by forwarding each
 * share call to the static WXShareUtils method of the same name with the same arguments. The calls
 * cover text, an image by URL, local path or base64, video and an H5 page. No state is kept and
 * init does nothing.
 */
package com.telteria.auditdoctor.modelcallback.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.telteria.auditdoctor.utils.WXShareUtils;
import com.telteria.mcbase.provider.WxShareService;

@Route(path = "/config/WxShareService")
public class WxShareServiceImpl implements WxShareService {

    @Override
    public void wxShareTxt(String title, String content) {
        WXShareUtils.wxShareTxt(title, content);
    }

    @Override
    public void wxShareUrlImage(String kind, String url) {
        // kind is passed through as is; WXShareUtils defines its accepted values.
        WXShareUtils.wxShareUrlImage(kind, url);
    }

    @Override
    public void wxShareLocalImage(String kind, String path) {
        WXShareUtils.wxShareLocalImage(kind, path);
    }

    @Override
    public void wxShareBase64Image(String kind, String base64) {
        WXShareUtils.wxShareBase64Image(kind, base64);
    }

    @Override
    public void wxShareVideo(String title, String url, String description, String thumbUrl) {
        WXShareUtils.wxShareVideo(title, url, description, thumbUrl);
    }

    @Override
    public void wxShareH5(String title, String url, String description, String thumbUrl) {
        WXShareUtils.wxShareH5(title, url, description, thumbUrl);
    }

    @Override
    public void init(Context context) {

    }
}
