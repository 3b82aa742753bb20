package com.telteria.auditdoctor.entity;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 预览的图片
 */
public class ImagesListBean implements IThumbViewInfo {
    private final String url;

    public ImagesListBean(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
