/*
 * Declares a service that ARouter can look up as an IProvider. Its navigation-style members take a
 * Context, a url and a JSON parameter string, and OnClick2PageParams and one push overload add a
 * Bundle to that. Other members take integer ids, an Activity with account strings (one overload
 * adds an isYRD flag), a Bitmap with a url, or an environment string, and isImLogin returns a
 * boolean.
 */
package com.telteria.servicemanager.interfaceapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HomeBackApi extends IProvider {
    void OnClick2Page(Context context, String url, String paramsListJson);

    void OnClick2PageParams(Context context, String url, String paramsListJson, Bundle bundle);

    void OnLoginInfoInvalid(Context context, String url, String params);

    void push(Context context, String url, String paramsListJson, Bundle bundle);

    void push(Context context, String url, String paramsListJson);

    void onEnvType(String envType);

    void dealPushMessage(Context context, String pushResultDesc);

    void imAccount(Activity mActivity, String accountId, String accountPwd, boolean isYRD);

    void imAccount(Activity mActivity, String accountId, String accountPwd);

    boolean isImLogin();

    void shareWxImg(Bitmap bitmap, String url);

    void toJumeLiveList();

    void toJumpMeetcreate(int meeting_id);

    void toJumeMeetProtocal(int id);

    void toJumeLivePage(int id, int roomNo);

    void toJumpMeeting(int meeting_id);

    void toJumeMeetList();

    void toJumeLive(int conference_id);

    void moveLive();

    void networkCode(Activity mActivity, int code);
}
