/*
 * Implements the live module's entry points as one lazily created singleton. Start-up init runs
 * only in the main process, and attaching to the root page triggers the TRTCCalling login.
 * Permission grant starts the TBS SDK, logout goes through TXManager, and push clicks go to
 * McPushManager, whose answer is returned as is.
 */
package com.telteria.live.common.utils;

import android.app.Application;

import com.tencent.liteav.login.TXManager;
import com.tencent.liteav.trtccalling.model.TRTCCalling;
import com.telteria.live.LiveApp;
import com.telteria.mcbase.MCBase;
import com.blankj.utilcode.util.ProcessUtils;

/**
 * @des 直播对外接口实现类
 */
public class MediaCountyManager implements IMediaCountyManager {
    private static MediaCountyManager mMediaCountyManager;

    /**
     * Returns the interface type, so callers see only the IMediaCountyManager methods; the
     * instance is built once under a lock on this class.
     */
    public static IMediaCountyManager getInstance() {
        if (mMediaCountyManager == null) {
            synchronized (MediaCountyManager.class) {
                if (mMediaCountyManager == null) {
                    mMediaCountyManager = new MediaCountyManager();
                }
            }
        }
        return mMediaCountyManager;
    }

    @Override
    public void launchInit(Application application) {
        //仅在主进程中初始化
        if (ProcessUtils.isMainProcess()) {
            //直播管理初始化
            LiveApp.getInstance().init(application);
        }
    }

    @Override
    public void attachToRoot() {
        //登录腾讯sdk
        appLogin();
    }

    @Override
    public void onGranted() {
        //腾讯x5内核初始化
        MCBase.initTbsSdk();
    }

    /**
     * Both callbacks are empty, so neither success nor the error code and message is passed on to
     * the caller.
     */
    @Override
    public void appLogin() {
        //登录
        TRTCCalling.sharedInstance(MCBase.getApplication())
                .login(new TRTCCalling.ActionCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                    }
                });
    }

    @Override
    public void appLogout() {
        TXManager.getInstance().logout(null);
    }

    @Override
    public boolean pushClick(String target) {
        return McPushManager.getInstance().click(target);
    }
}
