package com.ixletix.rn.common.download;

/**
 * RN插件下载进度回调接口
 */

public interface PluginDownloadProgressListener {
    /**
     * RN插件下载进度
     * @param progress
     */
    void onDownloading(String pluginId, int progress);

    /**
     * RN插件下载成功-完成下载，完成解压
     */
    void onSuccess(String pluginId);

    /**
     * RN插件下载失败
     * @param failCode
     */
    void onFail(String pluginId, int failCode);
}
