/*
 * Stand-in for Umeng push's IUmengRegisterCallback (com.umeng.message): the device token of a
 * registration, or why it failed.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
