package com.telteria.auditdoctor.ui;

import com.previewlibrary.GPreviewActivity;

/**
 * 图片预览页
 */
public class PreviewPicActivity extends GPreviewActivity {
}
