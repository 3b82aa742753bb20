/*
 * Network callback with three outcomes: success with body and response code, failure message, or
 * exception.
 */
package com.telteria.servicemanager.interfaceapi;

public interface NetWorkCallBack {
    void onSuccess(String result, int responseCode);

    void onFailure(String errorMessage);

    void onException(Exception e);
}
