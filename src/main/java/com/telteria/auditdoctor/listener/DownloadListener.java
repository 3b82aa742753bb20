/*
 * Callback for a download: start, integer progress, finished file path, or failure text.
 */
package com.telteria.auditdoctor.listener;

public interface DownloadListener {

    void onStart();

    void onDownProgress(int progress);

    void onFinish(String filePath);

    void onFail(String errorInfo);

}
