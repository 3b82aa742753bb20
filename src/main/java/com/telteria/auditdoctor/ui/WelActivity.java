/*
 * A splash screen that fades in a logo and then routes the user on from saved login state.
 * initView registers a receiver, starts the fade and requests a salt; initEvent then attaches the
 * listener whose animation end does the routing. The same routing runs from onRestart. A broadcast
 * whose boolean extra finishWel is true finishes the screen, and onDestroy unregisters the
 * receiver that initView registered.
 */
package com.telteria.auditdoctor.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.auditdoctor.R;
import com.telteria.servicemanager.base.ModuleBaseActivity;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.network.NetAttestationUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.SpUtils;
import com.telteria.servicemanager.utils.ToastUtils;

import crossoverone.statuslib.StatusUtil;

public class WelActivity extends ModuleBaseActivity {
    // 开屏动画
    private Animation alphaAnimation = null;
    private ImageView loginicon;

    // 文件存储
    @SuppressLint("SdCardPath")
    private String saveFilePath = "/sdcard/updataApk/";
    /**
     * Built from saveFilePath at construction, so saveFilePath must stay declared above this
     * field, or the concatenation would see null.
     */
    private String saveFileName = saveFilePath + "apkName.zip";

    @Override
    public int bondLayout() {
        return R.layout.activity_wel;
    }

    @Override
    public void initView() {

        // If the activity was brought to the front of an existing task, it finishes itself.
        // finish() does not return, so the rest of initView still runs, including the receiver
        // registration that onDestroy later undoes.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        // The status bar styling is applied only on API 21 and up.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusUtil.setUseStatusBarColor(this, Color.WHITE);
            StatusUtil.setSystemStatus(this, false, false);
        }

        // Listens on the action that EMMessageUtils.kitSendMsg also broadcasts after a send. Those
        // broadcasts carry receiverMsg rather than finishWel, so they do not close this screen.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
        registerReceiver(broadcastReceiver, intentFilter);

        // 初始化动画
        loginicon = (ImageView) findViewById(R.id.loginicon);
        // setFillAfter keeps the logo in the animation's final state once it ends. Without it, the
        // view would snap back during the short gap before routing.
        alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.showview);
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);
        loginicon.setAnimation(alphaAnimation);

        // 请求盐值
        NetAttestationUtils.getInstance()
                .requestInterfaceToGetSalt(WelActivity.this, false, new NetAttestationUtils.SaltListener() {
                    @Override
                    public void getSuccess(String salt) {
                        // The salt result is only logged here, and routing does not wait for it.
                        LogUtils.Log_e("oakkk", "request interface to get salt: " + salt);
                    }

                    @Override
                    public void getFailure(String message) {
                        LogUtils.Log_e("oakkk", "request interface to get salt failure: " + message);
                    }
                });

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        String token = SpUtils.getInstance().getString("token", null);
        String mobile = SpUtils.getInstance().getString("mobile", null);
        // A session counts only when both the token and the mobile are non-empty and the mobile
        // has exactly 11 characters. For example, token "abc" with mobile "1380000000" (10
        // characters) goes to CenterActivity.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            // The user type defaults to "1", so a missing type routes to MainActivity. Only "6"
            // opens HomeDoctorActivity.
            if ("6".equals(SpUtils.getInstance().getString("type", "1"))) {
                ARouter.getInstance().build("/HomeFragment/HomeDoctorActivity").navigation();
            } else {
                ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
            }
        } else {
            ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
        }
        // Finishing after navigation removes the splash from the back stack, so returning here
        // never shows it again.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. That registration runs even when initView
        // finishes early, so each destroy has a receiver to remove.
        unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The finishWel extra defaults to false, so broadcasts on this action without the
            // extra are ignored.
            boolean finishWel = intent.getBooleanExtra("finishWel", false);
            if (finishWel) {
                LogUtils.Log_d("收到广播", "finishWel");
                finish();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so this activity does none of its own handling for
        // any key, including back.
        return false;

    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        //动画监听
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                String token = SpUtils.getInstance().getString("token", null);
                String mobile = SpUtils.getInstance().getString("mobile", null);
                // Applies the same session rule as onRestart: a valid token and an 11-character
                // mobile go on by user type, and anything else goes to CenterActivity.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                    if ("6".equals(SpUtils.getInstance().getString("type", "1"))) {
                        ARouter.getInstance().build("/HomeFragment/HomeDoctorActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
                    }
                } else {
                    ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
                }
                // The splash closes once the target screen has been requested.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void isRefresh() {
        // Any version name other than "1.0.1" shows a dialog that cannot be dismissed. That exact
        // version skips the dialog and routes by user type, without the token check.
        if (!DevicesUtils.getDevicesUtils().getVersionName().equals("1.0.1")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.refreshTitle);
            builder.setMessage(R.string.refreshMessage);
            builder.setPositiveButton(R.string.refresh, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // Starts a download of the archive to saveFileName under saveFilePath. Its
                    // callbacks are empty, so the download outcome is not observed here.
                    NetWorkUtils.initNetWorkUtils(WelActivity.this).downloadFile(saveFilePath, saveFileName, "https://imageserver.example/mobile/3/zip", new NetWorkCallBack() {
                        @Override
                        public void onSuccess(String msg, int type) {

                        }

                        @Override
                        public void onFailure(String msg) {

                        }

                        @Override
                        public void onException(Exception e) {

                        }
                    });

                    // Posts message 1 to the handler right after the download call returns, and
                    // the handler shows the toast for that message.
                    handler.sendEmptyMessage(1);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // 正常启动自己的app
                    boolean isNormal = true;
                    if (!isNormal) {
                        System.exit(0);
                    }
                }
            });
            // With setCancelable(false), the dialog can only close through one of its two buttons.
            builder.setCancelable(false);   // 设置点击屏幕Dialog不消失
            builder.create();
            builder.show();
        } else {
            if ("6".equals(SpUtils.getInstance().getString("type", "1"))) {
                ARouter.getInstance().build("/HomeFragment/HomeDoctorActivity").navigation();
            } else {
                ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reacts only to what == 1, the message posted from the update dialog's positive button. Any
     * other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 下载完成提示
            if (msg.what == 1) {
                ToastUtils.showToast(WelActivity.this, "下载完成", Toast.LENGTH_SHORT);
            }
        }
    };

}
