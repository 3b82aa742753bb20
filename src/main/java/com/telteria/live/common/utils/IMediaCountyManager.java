package com.telteria.live.common.utils;

import android.app.Application;

/**
 * @des 直播模块对外接口封装
 */
public interface IMediaCountyManager {
    /**
     * Called at app launch; the implementation runs its setup only in the main process.
     */
    void launchInit(Application application);

    /**
     * 挂载到根页面时回调
     */
    void attachToRoot();

    /**
     * 权限授予后回调
     */
    void onGranted();

    /**
     * 应用层登录
     */
    void appLogin();

    /**
     * 应用退出
     */
    void appLogout();

    /**
     * 应用推送点击事件
     *
     * @param target 推送跳转地址
     * @return 是否已处理
     */
    boolean pushClick(String target);
}
