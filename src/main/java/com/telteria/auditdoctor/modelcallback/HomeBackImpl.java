/*
 * Carries out requests from the home module, registered with ARouter at
 * /HomeOnClickImpl/HomeOnClickImpl. Page requests go to ReactUtils.push, and IM login and login
 * state go to the Hyphenate EMClient. Image sharing goes to WeChat through the app-wide IWXAPI,
 * and live and meeting screens are opened by ARouter path with int extras. A 401 network code
 * sends the user back to CenterActivity as logged out, and push messages go to PushMessageUtil.
 * Several callbacks, such as init, onEnvType and the four-argument imAccount, do nothing.
 */
package com.telteria.auditdoctor.modelcallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.telteria.auditdoctor.MyApplication;
import com.telteria.auditdoctor.ui.CenterActivity;
import com.telteria.auditdoctor.utils.PushMessageUtil;
import com.telteria.auditdoctor.utils.ReactUtils;
import com.telteria.auditdoctor.wxapi.Util;
import com.telteria.servicemanager.interfaceapi.HomeBackApi;
import com.telteria.servicemanager.utils.LogUtils;

@Route(path = "/HomeOnClickImpl/HomeOnClickImpl")
public class HomeBackImpl implements HomeBackApi {

    @Override
    public void OnClick2PageParams(Context context, String moduleName, String pageName, Bundle parmas) {
        // Behaves the same as push with a Bundle; the bundle goes to ReactUtils as given.
        ReactUtils.INSTANCE.push(context, moduleName, pageName, parmas);
    }

    @Override
    public void imAccount(Activity mContext, String mUserName, String mPws) {
        // Login runs asynchronously, so this method returns before either callback fires.
        EMClient.getInstance().login(mUserName, mPws, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.Log_d("环信登录成功", "onSuccess: ");
                // Loads stored conversations and groups into memory after login, so chat and group
                // lists can be read from the client.
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
            }

            @Override
            public void onError(int code, String message) {
                //环信登录失败
                LogUtils.Log_d("环信登录失败：" + message, "code: " + code);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public void OnClick2Page(Context context, String moduleName, String pageName) {
        ReactUtils.INSTANCE.push(context, moduleName, pageName);
    }

    @Override
    public void OnLoginInfoInvalid(Context context, String moduleName, String pageName) {
    }

    @Override
    public boolean isImLogin() {
        // Reports whether EMClient holds a previous login, not whether a connection is open at
        // this moment.
        return EMClient.getInstance().isLoggedInBefore();
    }

    @Override
    public void imAccount(Activity mContext, String mUserName, String mPws, boolean isLogin) {

    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onEnvType(String envType) {

    }

    @Override
    public void push(Context context, String moduleName, String pageName, Bundle parmas) {
        ReactUtils.INSTANCE.push(context, moduleName, pageName, parmas);
    }

    @Override
    public void push(Context context, String moduleName, String pageName) {
        ReactUtils.INSTANCE.push(context, moduleName, pageName);
    }

    @Override
    public void shareWxImg(Bitmap bitmap, String userName) {
        // The full bitmap becomes the shared image, and a 150 by 150 scaled copy becomes its
        // thumbnail.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150,
                true);
        // The caller's bitmap is recycled here, after the thumbnail is scaled from it, so callers
        // must not draw or reuse it after this call.
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string ties WeChat's later response to this request.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // WXSceneSession sends the image to a WeChat chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = userName;
        // MyApplication.iwxapi must already be created before any share is requested.
        MyApplication.iwxapi.sendReq(req);
    }

    /**
     * 造一个唯一标示
     */
    private String buildTransaction(final String type) {
        // Appends the current milliseconds to the type, so "img" becomes "img" followed by that
        // count; a null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void networkCode(Activity mContext, int code) {
        // Only code 401 is acted on; every other code is ignored.
        if (code == 401) {
            // CenterActivity is started with isLogout set to true, then the current activity is
            // finished so back does not return to it.
            Intent mIntent1 = new Intent(mContext, CenterActivity.class);
            mIntent1.putExtra("isLogout", true);
            mContext.startActivity(mIntent1);
            mContext.finish();
        }
    }

    @Override
    public void moveLive() {
        ARouter.getInstance().build("/live/LiveTabLayoutActivity").navigation();
    }

    @Override
    public void toJumeLive(int roomid) {
        // roomid is sent as the int extra roomId.
        ARouter.getInstance().build("/live/CreatedDetailActivity").withInt("roomId",roomid).navigation();

    }
    @Override
    public void toJumeLivePage(int roomid,int liveAssistType) {

        // liveAssistType is sent under the key liveClient, next to roomId.
        ARouter.getInstance().build("/live/LiveAssistActivity").withInt("roomId",roomid).withInt("liveClient",liveAssistType).navigation();

    }

    @Override
    public void toJumeMeetProtocal(int meetProtocolId) {
        // The protocol, detail and create meeting screens all receive their id under the key
        // meetingId.
        ARouter.getInstance().build("/meeting/MeetingProtocolActivity").withInt("meetingId",meetProtocolId).navigation();
    }

    @Override
    public void toJumeMeetList() {
        ARouter.getInstance().build("/meeting/MeetingListActivity").navigation();
    }

    @Override
    public void toJumpMeeting(int meetingDetailId) {
        ARouter.getInstance().build("/meeting/MeetingDetailActivity").withInt("meetingId",meetingDetailId).navigation();
    }

    @Override
    public void toJumpMeetcreate(int meetingTui) {
        // meetingTui is also sent under meetingId.
        ARouter.getInstance().build("/tui/MeetingMainActivity").withInt("meetingId",meetingTui).navigation();

    }

    @Override
    public void toJumeLiveList() {
        ARouter.getInstance().build("/live/HealthLiveActivity").navigation();

    }

    /**
     * 处理推送信息
     */
    @Override
    public void dealPushMessage(Context context, String message) {
        // Parsing and handling of the message are left to the PushMessageUtil singleton.
        PushMessageUtil.getInstance().dealMessage(context, message);
    }


}
