/*
 * Handles the mine-area callbacks: list and profile clicks open React pages through
 * ReactUtils.push, and logout ends the session. It is registered with ARouter at
 * /MineBackImpl/MineBackImpl, which is how LiveServiceImpl reaches it for expired logins. Logout
 * has two paths. The local path only clears preferences. The server path posts a logout request
 * and, on HTTP 200 or on an exception, resets the media manager, logs out of EMClient, clears
 * preferences and returns to CenterActivity.
 */
package com.telteria.auditdoctor.modelcallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telteria.auditdoctor.MyApplication;
import com.telteria.auditdoctor.ui.CenterActivity;
import com.telteria.auditdoctor.utils.ReactUtils;
import com.telteria.live.common.utils.MediaCountyManager;
import com.telteria.servicemanager.interfaceapi.MineBackApi;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.ActivityManagerUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.SpUtils;

import org.json.JSONObject;

@Route(path = "/MineBackImpl/MineBackImpl")
public class MineBackImpl implements MineBackApi {


    @Override
    public void init(Context context) {

    }

    @Override
    public void onListClick(Context context, String pageName, String initRopss) {
        // pageName picks the React page, and initRopss is handed over as its initial props string.
        ReactUtils.INSTANCE.push(context,pageName,initRopss);
    }

    @Override
    public void onListClick2(Context context, String pageName, String initRopss, Bundle bundle) {
        // Same as onListClick, with the extra Bundle passed along to ReactUtils.
        ReactUtils.INSTANCE.push(context,pageName,initRopss, bundle);
    }

    @Override
    public void onCancelLogout(Activity activity, Context context) {
        // Passing false sends the two-argument form down the server logout path.
        onCancelLogout(activity, context, false);
    }

    @Override
    public void onCancelLogout(final Activity activity, Context context, boolean isfinished) {
        // The local path skips both the server and the chat logout. If removeAll reports false,
        // nothing is started or finished, but the method still returns here.
        if (isfinished){
            if (SpUtils.getInstance().removeAll(MyApplication.getContext())) {
                Intent mainIntent = new Intent(activity, CenterActivity.class);
                mainIntent.putExtra("isLogout", true);
                // Unlike the server path, only the calling activity is finished here, not every
                // activity.
                activity.startActivity(mainIntent);
                activity.finish();
            }
            return;
        }

        // The POST carries an empty JSON body. A response code other than 200 leads to no action,
        // and onFailure does nothing.
        NetWorkUtils.initNetWorkUtils(activity).post(DevicesUtils.getCurrentUrl() + "/passport/nsLoginApi/logout", new JSONObject(), new NetWorkCallBack() {
            @Override
            public void onSuccess(String response, int code) {

                if (code == 200) {
                    //退出登录，把播放器数据设置为空
                    MediaCountyManager.getInstance().appLogout();
                    // The chat logout runs asynchronously with empty callbacks, so the preference
                    // clearing and navigation below neither wait for it nor depend on its outcome.
                    EMClient.getInstance().logout(true, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }
                    });
                    // Navigation depends on removeAll returning true. If clearing fails, the user
                    // stays on the current screen even though the chat and media state have
                    // already been reset.
                    if (SpUtils.getInstance().removeAll(MyApplication.getContext())) {
                        Intent mainIntent = new Intent(activity, CenterActivity.class);
                        mainIntent.putExtra("isLogout", true);
                        ActivityManagerUtils.finishAllActivity();//退出登录关掉所有activity
                        activity.startActivity(mainIntent);
                    }
                }
            }

            // An exception runs the same teardown as a 200 response, so a request that throws
            // still logs the user out locally.
            @Override
            public void onException(Exception e) {
                //退出登录，把播放器数据设置为空
                MediaCountyManager.getInstance().appLogout();
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
                if (SpUtils.getInstance().removeAll(MyApplication.getContext())) {
                    Intent mainIntent = new Intent(activity, CenterActivity.class);
                    mainIntent.putExtra("isLogout", true);
                    ActivityManagerUtils.finishAllActivity();//退出登录关掉所有activity
                    activity.startActivity(mainIntent);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
        public void onClickjumpPersionInfoPage(Context context, String pageName, String props) {
        // Opens the named React page the same way as onListClick.
        ReactUtils.INSTANCE.push(context,pageName,props);
    }

}
