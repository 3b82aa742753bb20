package com.telteria.live.ui.live.activity;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/**
 * Runs after the STORAGE permission request for "保存到相册", and saves the QR bitmap as PNG.
 */
class LiveCreatedStatusActivity$2 implements PermissionUtils.SimpleCallback {
    final LiveCreatedStatusActivity activity;
    final Bitmap decodedByte;

    LiveCreatedStatusActivity$2(LiveCreatedStatusActivity liveCreatedStatusActivity, Bitmap bitmap) {
        this.activity = liveCreatedStatusActivity;
        this.decodedByte = bitmap;
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
    public void onGranted() {
        File file = ImageUtils.save2Album(this.decodedByte, Bitmap.CompressFormat.PNG);
        // The toast shows only when the saved file exists. A failed save gives no message.
        if (file != null && file.exists()) {
            ToastUtils.showLong("已保存到相册");
        }
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
    public void onDenied() {
        ToastUtils.showLong("请确定已打开保存权限");
    }
}
