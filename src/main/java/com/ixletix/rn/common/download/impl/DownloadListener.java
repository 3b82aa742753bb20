/*
 * Callback reporting a plugin's download progress, success flag and byte status.
 */
package com.ixletix.rn.common.download.impl;

public interface DownloadListener {
    void onComputerTask(String pluginId, int progress, boolean isSuccess, byte rspStatus);
}
