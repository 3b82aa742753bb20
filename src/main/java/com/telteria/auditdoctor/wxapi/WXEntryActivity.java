/*
 * Receives the WeChat SDK callback intent and hands it to the shared MyApplication.iwxapi, which
 * calls back onReq or onResp on this activity. onResp reads the error code, shows a toast for
 * refusal or cancellation, and on success with an auth response sends the returned code to the
 * app's own receiver as a broadcast. The activity then finishes, so it stays open only while one
 * response is being handled.
 */
package com.telteria.auditdoctor.wxapi;

import static com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.telteria.auditdoctor.MyApplication;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "Android_YLJK";
    private String code = null;
    private String getTokenUrl = null;
    private String refresh_url = null;
    private String request_user_url = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //进行回调相关处理
        MyApplication.iwxapi.handleIntent(getIntent(), this);
    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //发送到微信请求的响应结果将回调到 onResp 方法
    @Override
    public void onResp(BaseResp resp) {
        // The code is reset for each response, so a refused or cancelled response never sends a
        // code left from an earlier call.
        code = null;
        if (resp.getType() == COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
        }

        // Any other error code falls to default and shows the same cancel toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //授权被拒绝
                ToastUtils.showToast(this, "拒绝微信授权", Toast.LENGTH_SHORT);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //授权取消
                ToastUtils.showToast(this, "取消微信授权", Toast.LENGTH_SHORT);
                break;
            case BaseResp.ErrCode.ERR_OK:
                //授权成功
                if (resp instanceof SendAuth.Resp) { //分享的响应不需要处理
                    SendAuth.Resp newResp = (SendAuth.Resp) resp;
                    code = newResp.code;
                    LogUtils.Log_d(TAG, "onResp: auth code received");
                    LogUtils.Log_d(TAG, "onResp: auth code received");
                    //广播推送数据

                    Intent intentMine = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                    // Setting the package limits delivery to receivers inside this app, and the
                    // code travels under the extra key "wechatCode".
                    intentMine.setPackage(getPackageName());
                    intentMine.putExtra("wechatCode", code);
                    sendBroadcast(intentMine);
                }
                break;
            default:
                ToastUtils.showToast(this, "取消微信授权", Toast.LENGTH_SHORT);
                break;
        }
        // Runs after every branch, so the activity closes whatever the result.
        finish();
    }
}
