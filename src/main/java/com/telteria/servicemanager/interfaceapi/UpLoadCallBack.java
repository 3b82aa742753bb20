/*
 * Upload callback reporting a result URL, a code and message failure, or an exception.
 */
package com.telteria.servicemanager.interfaceapi;

public interface UpLoadCallBack {
    void uploadSuccess(String url);

    void uploadFaile(int code, String message);

    void uploadException(Exception e);
}
