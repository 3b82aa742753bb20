package com.telteria.live.ui.live.activity;

import android.graphics.Bitmap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.provider.WxShareService;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/**
 * Runs after the STORAGE permission request for "分享". It saves the QR bitmap, then shares the
 * saved file to WeChat.
 */
class LiveCreatedStatusActivity$3 implements PermissionUtils.SimpleCallback {
    final LiveCreatedStatusActivity activity;
    final Bitmap decodedByte;

    LiveCreatedStatusActivity$3(LiveCreatedStatusActivity liveCreatedStatusActivity, Bitmap bitmap) {
        this.activity = liveCreatedStatusActivity;
        this.decodedByte = bitmap;
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
    public void onGranted() {
        File file = ImageUtils.save2Album(this.decodedByte, Bitmap.CompressFormat.PNG);
        if (file != null && file.exists()) {
            // The share is attempted only after the PNG exists on disk, because the service gets
            // the file path, not the bitmap.
            String openId = LoggedUserManager.getInstance().getLocalUserInfo().getOpenId();
            WxShareService wxShareService = (WxShareService) ARouter.getInstance().
                    build("/config/WxShareService")
                    .navigation();
            // If no service is registered at "/config/WxShareService", nothing is shared and no
            // message is shown.
            if (wxShareService != null) {
                wxShareService.wxShareLocalImage(openId, file.getAbsolutePath());
            }
        }
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
    public void onDenied() {
        ToastUtils.showLong("请确定已打开保存权限");
    }
}
