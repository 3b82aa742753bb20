/*
 * Hosts the app's three-tab main screen (home, messages, mine) and a draggable floating button,
 * and turns chat SDK events into in-app broadcasts and popups. initView, run before initData,
 * loads the fragments through ARouter, registers the receivers and calls initEvent, which attaches
 * the tab, button and chat listeners; initData then builds the exit dialog, the new-message popup
 * and the drag handling. Incoming chat messages are logged, re-broadcast within the package and
 * forwarded to the RN layer through RNKITTools. The isLogout flag, set by broadcasts and read in
 * onRestart, clears stored data, returns to the CenterActivity route and finishes this screen.
 */
package com.telteria.auditdoctor.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletix.rn.common.ui.RNDebugSettingActivity;
import com.ixletix.rn.kit.RNKITTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.plv.thirdpart.blankj.utilcode.util.ActivityUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.umeng.message.PushAgent;
import com.telteria.auditdoctor.MyApplication;
import com.telteria.auditdoctor.R;
import com.telteria.auditdoctor.adapter.PhoneAdapter;
import com.telteria.auditdoctor.broadcast.NetWorkStateReceiver;
import com.telteria.auditdoctor.entity.PopUpEntity;
import com.telteria.auditdoctor.entity.TabEntity;
import com.telteria.auditdoctor.manager.TestImageLoader;
import com.telteria.auditdoctor.utils.EMMessageUtils;
import com.telteria.auditdoctor.utils.PushUtils;
import com.telteria.auditdoctor.utils.RomUtil;
import com.telteria.servicemanager.ui.LogoutDialog;
import com.telteria.live.common.utils.MediaCountyManager;
import com.telteria.servicemanager.base.ModuleBaseActivity;
import com.telteria.servicemanager.constants.ConfigureConstants;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.ui.AppUtils;
import com.telteria.servicemanager.utils.ActivityManagerUtils;
import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.CommonUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.SpUtils;
import com.telteria.servicemanager.utils.UploadOssUtils;

import crossoverone.statuslib.StatusUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen through the "/MainActivity/MainActivity" path; the same router
 * supplies the three tab fragments and the logout and web targets.
 */
@Route(path = "/MainActivity/MainActivity")
public class MainActivity extends ModuleBaseActivity {

    /**
     * Static, so other classes can reach the tab bar; onDestroy clears it only when it still
     * belongs to this instance.
     */
    public static CommonTabLayout commontab;

    private FrameLayout imLayout, main_layout;
    private ImageView custom_close;
    /**
     * Tab entries and fragments are appended together in initView, so each tab position equals the
     * index of its fragment in fragments.
     */
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private Fragment home_fragment= null;
    private Fragment imDoctorFragment= null;
    private Fragment myFragment= null;
    /**
     * Holds only the fragments whose route resolved, in tab order; viewpagerChange indexes into it
     * by tab position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * Created with the activity on the main thread, so Runnables posted to it run on the UI thread
     * even when the chat or network callbacks arrive on another thread.
     */
    private Handler handler = new Handler();
    private LogoutDialog logoutDialog;
    private LogoutDialog.Builder builder;
    private PopupWindow newMessagePop;
    private View newMessagePopView;//popwindow布局
    private ImageView newMessagePopClose;//关闭弹窗
    private TextView newMessagePopCheck;//弹窗查看
    private NetWorkStateReceiver netWorkStateReceiver;
    private android.app.AlertDialog alertDialog;

    /**
     * Built on the first tap of the floating button and kept for later taps, which only show or
     * dismiss it.
     */
    private PopupWindow popWindow;

    //屏幕宽度
    private int screenWidth = 0;
    //屏幕高度
    private int screenHeight = 0;
    //手指上一次的x坐标
    private int lastX;
    //手指上一次的y坐标
    private int lastY;
    //手指按下时的x坐标
    private int downX;
    //手指按下时的y坐标
    private int downY;

    /**
     * Last left and top margins from ACTION_MOVE; ACTION_UP reads them to snap the button to a
     * side.
     */
    private int lastLeft = 0;

    private int lastTop = 0;
    private RecyclerView phoneList;
    //取消弹窗
    private TextView cancelDialog;
    @Override
    public int bondLayout() {
        return R.layout.activity_main;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //19版本以上
        if (Build.VERSION.SDK_INT >= 19) {
            // Lets the layout draw under the status bar; StatusUtil then sets how the status bar
            // itself looks.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusUtil.setSystemStatus(this, true, false);

        // The push listener is set only when RomUtil.isEmui() is true, after the token request
        // through PushUtils.HMSUtils; on other ROMs no listener is set here.
        if (RomUtil.isEmui()){
//            华为厂商注册
            //第一步注册华为并获取到华为token
            PushUtils.HMSUtils.getHMSPushToken(AppUtils.getApplication());
            //第二步设置推送监听
            EMPushHelper.getInstance().setPushListener(new PushListener() {
                @Override
                public void onError(EMPushType pushType, long errorCode) {
                    EMLog.e("onError", "Push client occur a error: " + pushType + " - " + errorCode);
                }

                @Override
                public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
                    EMLog.e("isSupportPush", "Push client occur a error: " + pushType + " - " + pushConfig);
                    // Both callbacks only log; the support check still returns the SDK's default
                    // answer.
                    return super.isSupportPush(pushType, pushConfig);
                }
            });
        }

        MediaCountyManager.getInstance().attachToRoot();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        UploadOssUtils.init(this);
        ClickUtils.sendEvent("_app_onshow",this);
        // A pending logout is finished only if removeAll reports success; if it returns false the
        // flag stays set and the next onRestart tries again.
        if (isLogout){
            boolean b = SpUtils.getInstance().removeAll(this);
            if (b) {
                ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
                isLogout = false;
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        // Dismisses the exit confirmation so it is not left open while the screen is paused;
        // alertDialog is built in initData, so it must run before any pause.
        alertDialog.dismiss();
        UploadOssUtils.init(this);
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // homeType and imType are one-shot requests from elsewhere in the app; each is cleared
        // once handled, and if both are set the message tab wins because it is switched second.
        if (MyApplication.homeType){
            //跳转首页
             viewpagerChange(0); //切换fragment
             commontab.setCurrentTab(0);//tab的逻辑，做高亮显示的切换
            MyApplication.homeType = false;
        }

        if (MyApplication.imType){
            //跳转消息
             viewpagerChange(1); //切换fragment
             commontab.setCurrentTab(1);//tab的逻辑，做高亮显示的切换
            MyApplication.imType = false;
        }

    }


    @Override
    public void initView() {
        // From API 23 each storage permission is requested on its own with request code 10001, and
        // the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!CommonUtils.checkPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},10001);
            }
            if (!CommonUtils.checkPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)){
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},10001);
            }

        }

        fragmentManager = getSupportFragmentManager();
        PushAgent.getInstance(this).onAppStart();
        //网络图片浏览初始化
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
        // Not exported, so only broadcasts from inside the app reach broadcastReceiver; the sender
        // side also pins the package with setPackage.
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        if (netWorkStateReceiver == null){
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filterNet = new IntentFilter();
        filterNet.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered here and unregistered in onDestroy.
        registerReceiver(netWorkStateReceiver, filterNet);
        commontab = findViewById(R.id.commontab);//根据id绑定布局
        tabs.clear();
        home_fragment = null;
        imDoctorFragment = null;
        myFragment = null;
        // Any route may give null; that fragment then gets no transaction, no list entry and no
        // tab.
        home_fragment = (Fragment) ARouter.getInstance().build("/HomeFragment/HomeFragment").navigation();
        imDoctorFragment = (Fragment) ARouter.getInstance().build("/IMFragment/IMFragment").navigation();
        myFragment = (Fragment) ARouter.getInstance().build("/minefragment/minefragment").navigation();


        // All fragments are added to the same container and stay attached; switching tabs only
        // hides and shows them, so their state survives.
        if (home_fragment != null){
            fragmentManager.beginTransaction().add(R.id.main_viewpager, home_fragment).commit();//attach的时候就会走oncreate 到ui
            fragments.add(home_fragment);//将Fragment统一管理
            tabs.add(new TabEntity(R.mipmap.main_home_select, R.mipmap.main_home_unselect, "首页"));
        }
        if (imDoctorFragment != null) {
            fragmentManager.beginTransaction().add(R.id.main_viewpager, imDoctorFragment).commit();//attach的时候就会走oncreate 到ui
            fragments.add(imDoctorFragment);//将Fragment统一管理
            tabs.add(new TabEntity(R.mipmap.main_msg_select, R.mipmap.main_msg_unselect, "消息"));
        }

        if (myFragment != null) {
            fragmentManager.beginTransaction().add(R.id.main_viewpager, myFragment).commit();//attach的时候就会走oncreate 到ui
            fragments.add(myFragment);//将Fragment统一管理
            tabs.add(new TabEntity(R.mipmap.main_mine_select, R.mipmap.main_mine_unselect, "我的"));
        }

        // Must run after the tab list is complete; the tab bar draws exactly the entries collected
        // above.
        commontab.setTabData(tabs);

        imLayout = findViewById(R.id.imLayout);
        main_layout = findViewById(R.id.main_layout);

        // Square button sized to 20% of the display width, e.g. 216 by 216 px on a 1080 px wide
        // display, anchored bottom-end until the first drag switches it to margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.20),
                (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.20));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        imLayout.setLayoutParams(layoutParams);
        custom_close = findViewById(R.id.custom_close);

        // Runs after commontab, imLayout and custom_close are bound, since it attaches listeners
        // to them.
        initEvent();

        //默认第一页 首页
        viewpagerChange(0); //切换fragment
        // The fragment switch and tab highlight are separate calls; both must run to keep them in
        // sync.
        commontab.setCurrentTab(0);//tab的逻辑，做高亮显示的切换

    }

    @Override
    public void initData() {
        initLogoutAlert();
        initNewMessagePop();
        moveButton();
    }

    /**
     * Full-screen popup that dims the window while shown; the dim is restored in the dismiss
     * listener, so every way of closing resets the alpha.
     */
    private void initNewMessagePop(){
        newMessagePop = new PopupWindow();
        newMessagePopView = LayoutInflater.from(this)
                .inflate(R.layout.new_message_pop, null);
        // 各个控件的实例化
        newMessagePopClose = newMessagePopView.findViewById(R.id.new_message_pop_close);//关闭弹窗
        newMessagePopCheck = newMessagePopView.findViewById(R.id.new_message_pop_check);//弹窗查看
        newMessagePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        newMessagePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        newMessagePop.setContentView(newMessagePopView);
        // Not focusable and not outside-touchable, so only the close or view buttons remove it.
        newMessagePop.setFocusable(false);
        newMessagePop.setOutsideTouchable(false);//外部不可点击
        newMessagePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(MainActivity.this,1f);
            }
        });

        //关闭弹窗
        newMessagePopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newMessagePop.dismiss();
            }
        });

        //查看按钮
        newMessagePopCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the message tab and hides the floating button, as selecting tab 1 does.
                viewpagerChange(1); //切换fragment
                commontab.setCurrentTab(1);//tab的逻辑，做高亮显示的切换
                imLayout.setVisibility(View.GONE);
                newMessagePop.dismiss();
            }
        });

    }

    /**
     * Called from the connection listener, which need not run on the UI thread, so the dialog is
     * built inside a handler post.
     */
    void logoutDialogShow(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Built on whatever activity is on top, so the dialog appears over the current
                // screen even if that is not this one.
                builder = new LogoutDialog.Builder(ActivityUtils.getTopActivity());
                builder.setMessage("您的账号已在其他设备登录，请注意账号安全。");
                builder.setTitle("登录断开");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityManagerUtils.finishAllActivity();
                        SpUtils.getInstance().removeAll(MainActivity.this);
                        ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();//重新加载首页刷新
                        dialog.dismiss();
                        finish();
                    }
                });
                logoutDialog = builder.create();
                // Without cancel the only way out is the button, which ends every activity, clears
                // stored data and opens the CenterActivity route.
                logoutDialog.setCancelable(false);// dialog不能通过点击外面消失
                if (!logoutDialog.isShowing() && !isDestroyed()){
                    logoutDialog.show();
                }
            }
        });

    }

    /**
     * Posted to the main handler because the network callback that triggers it may not be on the
     * UI thread.
     */
    void showNewMessagePop(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Shown centered over the decor view, and the window is dimmed to 0.3 alpha until
                // dismissed.
                newMessagePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                CommonUtils.setBackgroundAlpha(newMessagePop, MainActivity.this, 0.3f);
            }
        });

    }
//    判断name权限有没有
    private boolean request_result(String permission){
        return CommonUtils.request_code(this,permission);
    }

    /**
     * Built once and reused by onKeyDown; confirming finishes this activity, cancelling only
     * closes the dialog.
     */
    private void initLogoutAlert(){
        alertDialog = new android.app.AlertDialog.Builder(this)
                .setTitle("退出提示")
                .setIcon(R.mipmap.app_logo)
                .setMessage("退出后可能无法及时收到患者信息，是否确认退出?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                       finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }
    @Override
    public void initEvent() {

        custom_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imLayout.setVisibility(View.GONE);
            }
        });

        //消息监听
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        //连接监听
        EMClient.getInstance().addConnectionListener(myEMConnectionListener);

        // Every selection first shows the floating button, then tab 1 hides it again, so it is
        // visible only on tabs 0 and 2.
        commontab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                    imLayout.setVisibility(View.VISIBLE);

                // Positions above 2 fall through with no switch, which matches the at most three
                // tabs built in initView.
                switch (position){
                    case 0:
                        viewpagerChange(0);
                        break;
                    case 1:

                        viewpagerChange(1);
                        imLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        viewpagerChange(2);
                        break;
                }

            }

            @Override
            public void onTabReselect(int position) {

            }

        });

        imLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickormove is set by the touch listener on ACTION_UP, which runs before this
                // click, so a drag of more than 5 px does not open the menu.
                if (clickormove){
                    if (popWindow == null){
                        initPopWindow(imLayout);
                    }else {
                        if (popWindow.isShowing()){
                            popWindow.dismiss();
                        }else{
                            // Offsets shift the menu left by 15% and up by 44% of the display
                            // width, e.g. -162 and -475 px on a 1080 px display, placing it above
                            // and beside the button.
                            popWindow.showAsDropDown(
                                    imLayout
                                    ,-(int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.15)
                                    ,-(int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.44));
                        }
                    }
                }

            }
        });
        // The long-press entry to RNDebugSettingActivity exists only when debugFun is set. Returning
        // false leaves the long press unconsumed.
        if (ConfigureConstants.debugFun ){
            imLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    startActivity(new Intent(MainActivity.this, RNDebugSettingActivity.class));

                    return false;
                }
            });
        }


    }
    @Override
    protected void onDestroy() {
        // The message and connection listeners and both receivers added in initView are released
        // here, before super.onDestroy().
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        EMClient.getInstance().removeConnectionListener(myEMConnectionListener);
        unregisterReceiver(broadcastReceiver);
        if (netWorkStateReceiver != null)
            unregisterReceiver(netWorkStateReceiver);
        super.onDestroy();
        // A newer MainActivity may already have stored its own tab bar in the static field, so it
        // is cleared only if its context is this instance.
        if (commontab != null && commontab.getContext() == this) {
            commontab = null;
        }

    }
    /**
     * 观察者模式监听消息
     * */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
                // The popup check runs only while the message fragment is hidden and no popup is
                // showing; the server then decides through the popUp endpoint whether to show it.
                if (imDoctorFragment.isHidden() && !newMessagePop.isShowing()){ //消息页面没有显示
                    NetWorkUtils.initNetWorkUtils(MainActivity.this).get(
                            DevicesUtils.getCurrentUrl() + "/ihospital-doctor/ihospital/chargesList/popUp"
                            , new NetWorkCallBack() {
                                @Override
                                public void onSuccess(String resultBody, int code) {
                                    // The popup appears only on HTTP 200 with result true,
                                    // non-null data and isNeedPopUp true; failures and exceptions
                                    // are ignored.
                                    if (code == 200){
                                        PopUpEntity popUpEntity = new Gson().fromJson(resultBody, PopUpEntity.class);
                                        if (popUpEntity.isResult() && popUpEntity.getData() != null && popUpEntity.getData().isNeedPopUp()){
                                            showNewMessagePop();
                                        }
                                    }
                                }

                                @Override
                                public void onException(Exception exception) {

                                }

                                @Override
                                public void onFailure(String errorMsg) {

                                }
                            });
                }

            // Only the first message of the batch is logged and named in the broadcast; every
            // message is still forwarded to the RN layer in the loop below.
            LogUtils.Log_i("IM收到", "onMessageReceived: " + messages.get(0).toString());
            LogUtils.Log_i("IM收到", "onMessageReceived: " + messages.get(0).ext().toString());

            //回传消息，可在事件处理中使用
            Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
            // setPackage limits delivery to this app, which matches the not-exported registration
            // of broadcastReceiver.
            intent.setPackage(getPackageName());
            intent.putExtra("receiverMsg",true);
            intent.putExtra("receiverUser",messages.get(0).getFrom());
            intent.putExtra("refreshHome_getChargeData",true);
            sendBroadcast(intent);

            // Each message is turned into JSON by EMMessageUtils and sent to the RN layer under
            // the ReceiveOrdinaryChatMessage event.
            for (int i = 0 ;i < messages.size() ;i++){
                String messageString = EMMessageUtils.emMessageJson(messages.get(i),false);
                LogUtils.Log_i("onMessageReceived", "onMessageReceived: "+messageString);
                RNKITTools.INSTANCE.sendBroadcast(MainActivity.this,"ReceiveOrdinaryChatMessage",messageString);
            }

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {


                // A command message is not forwarded itself; for each one the latest history of
                // its sender's chat is fetched and the first returned message is forwarded and
                // broadcast instead.
                for (int i=0; i<messages.size(); i++){
                    LogUtils.Log_i("onMessageReceived", "onMessageReceived: "+EMMessageUtils.emMessageJson(messages.get(i),false));
                    //拿透传信息
                    EMMessage cmdMessage = null;
                    String from = messages.get(i).getFrom();


                    try {
                        // Asks the chat SDK for up to 2 history messages of the chat with the
                        // sender; the call can throw HyphenateException.
                        List<EMMessage> history = EMClient.getInstance().chatManager().fetchHistoryMessages(from,  EMConversation.EMConversationType.Chat,2,null)
                                .getData();
                        // An empty or null history skips only this command message and the loop
                        // goes on with the next.
                        if (history == null || history.isEmpty()) {
                            continue;
                        }
                        cmdMessage = history.get(0);
                        LogUtils.Log_i("IM收到", "onCmdMessageReceived: " + cmdMessage.toString());
                        LogUtils.Log_i("IM收到", "onCmdMessageReceived: " + cmdMessage.ext().toString());
                        String messageString = EMMessageUtils.emMessageJson(cmdMessage,false);
                        RNKITTools.INSTANCE.sendBroadcast(MainActivity.this,"ReceiveOrdinaryChatMessage",messageString);

                        //拿到透传信息发送广播
                        Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                        intent.setPackage(getPackageName());
                        intent.putExtra("receiverCMDMsg",true);
                        intent.putExtra("receiverUser",from);
                        sendBroadcast(intent);

                    } catch (HyphenateException e) {
                        // On a fetch failure the error is printed and neither the RN event nor the
                        // broadcast goes out for that message.
                        e.printStackTrace();
                    }

                }


        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            LogUtils.Log_i("IM收到", "onMessageRead: ");
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            LogUtils.Log_i("IM收到", "onMessageDelivered: ");
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

            //处理消息撤回事件
            for (int i=0; i<messages.size(); i++){
                //回传消息，可在事件处理中使用
                Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                // One broadcast per recalled message, with refreshRecall true and the sender, so
                // listeners can refresh that chat.
                intent.setPackage(getPackageName());
                intent.putExtra("refreshRecall", true);
                intent.putExtra("recallMessage",0);
                intent.putExtra("receiverUser",messages.get(i).getFrom());
                sendBroadcast(intent);
                // Recalls pass true as the second argument of emMessageJson, where normal and
                // command messages pass false.
                String messageString = EMMessageUtils.emMessageJson(messages.get(i),true);
                RNKITTools.INSTANCE.sendBroadcast(MainActivity.this,"ReceiveOrdinaryChatMessage",messageString);
            }

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            LogUtils.Log_i("IM收到", "onMessageChanged: ");
        }
    };

    /**
     * 异地登录等时候触发
     */
    EMConnectionListener myEMConnectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(int errorCode) {

            // 这几种断开原因都提示重新登录
            switch (errorCode) {
                // Codes 206, 216 and 217 all lead to the same logout dialog; every other code is
                // ignored.
                case 206:
                    logoutDialogShow();
                    break;
                case 216:
                    logoutDialogShow();
                    break;
                case 217:
                    logoutDialogShow();
                    break;
                default: {
                    break;
                }
            }

        }
    };

    /**
     * Registered in initView for the in-app action string and handles three boolean extras
     * independently, so one intent may trigger more than one branch.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
//            点击通知栏
            boolean refreshMain = intent.getBooleanExtra("refreshMain",false);
            // Selects tab 0 and shows the home fragment with the other two hidden;
            // commitAllowingStateLoss lets this run even after the activity state was saved.
            if (refreshMain) {
                LogUtils.Log_d("收到广播","MainActivity收到刷新页面广播");
                commontab.setCurrentTab(0);
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(home_fragment)
                        .hide(imDoctorFragment)
                        .hide(myFragment)
                        .show(home_fragment)
                        .commitAllowingStateLoss();

            }

            // Only sets the flag; the logout itself waits for the next onRestart.
            boolean islogin = intent.getBooleanExtra("islogin",false);
            if (islogin){
                isLogout = true;
            }

            boolean islogout = intent.getBooleanExtra("isLogout",false);
            if (islogout){
                isLogout = true;
                // Calls onRestart directly so the logout runs at once instead of waiting for the
                // activity to restart.
                onRestart();
            }

        }
    };

    /**
     * Set by broadcasts and consumed in onRestart, which resets it only after stored data was
     * cleared.
     */
    boolean isLogout = false;
    /**
     * 切换viewpager的逻辑和tab一致
     * @param page
     */
    public void viewpagerChange(int page) {
        // Each fragment gets its own transaction: the chosen one is shown and allowed to reach
        // RESUMED, the others are hidden and held at STARTED. For page 1 of three, index 0 and 2
        // are hidden and index 1 is shown.
        if (!fragments.isEmpty()) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == page) {
                    fragmentManager.beginTransaction().show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commit();

                } else {
                    fragmentManager.beginTransaction().hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED).commit();
                }
            }
        }else{
            LogUtils.Log_d("viewpagerChange","fragments must not empty: ");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!alertDialog.isShowing()){
                alertDialog.show();
            }
        }

        // Returns false without calling super for every key, after showing the exit dialog on back
        // unless it is already showing.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 10001 is shared by both storage requests, and
        // only grantResults[0] is read. The directory is created whether or not permission was
        // granted; onGranted() runs only on a grant.
        if (requestCode == 10001){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                String path = Environment.getExternalStorageDirectory().getPath()+"/com.telteria.auditdoctor";
                LogUtils.Log_d("chen", "apk包下载路径为"+path);
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                MediaCountyManager.getInstance().onGranted();
            }else{
                String path = Environment.getExternalStorageDirectory().getPath()+"/com.telteria.auditdoctor";
                LogUtils.Log_d("chen", "apk包下载路径为"+path);
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from initData; the drag bound is the display height minus the tab bar's height at
     * that moment, so the button stays above the tab bar.
     */
    void moveButton(){

        //获取屏幕分辨率
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - commontab.getHeight();

        getWindow().getWindowManager().getDefaultDisplay().getWidth();

        LogUtils.Log_i("moveButton", "moveButton: " + dm.heightPixels);
        LogUtils.Log_i("moveButton", "moveButton: " + screenHeight);
        //Touch监听
        imLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Masking strips the pointer index bits, so only the action type is matched.
                switch (event.getAction() & event.ACTION_MASK){
                    // Down stores both the running position and the start point; the start point
                    // decides on up whether the gesture was a tap.
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downX = lastX;
                        downY = lastY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //移动
                        //获取当前点的坐标
                        int rawX = (int) event.getRawX();
                        int rawY = (int) event.getRawY();
                        //不能出边框

                        //获取当前移动的值，为正或者为负
                        int dx = rawX - lastX;
                        int dy = rawY - lastY;
                        //获取控件的坐标
                        int left = view.getLeft() + dx;
                        int top = view.getTop() + dy;
                        int right = view.getRight() + dx;
                        int bottom = view.getBottom() + dy;

                        // Each clamp keeps the width or height fixed: with screenWidth 1080 and a
                        // 216 px button, right 1166 becomes 1080 and left becomes 864.
                        if (left < 0 ){
                            left = 0;
                            right = left + view.getWidth();
                        }
                        if (right > screenWidth){
                            right = screenWidth;
                            left = right - view.getWidth();
                        }
                        if (top < 0){
                            top = 0;
                            bottom = top + view.getHeight();
                        }

                        // Checked after the top clamp, so a button taller than the area ends with
                        // the bottom edge on screenHeight.
                        if (bottom > screenHeight){
                            bottom = screenHeight ;
                            top = bottom - view.getHeight();
                        }
                        //设置控件的位置和大小
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.gravity = Gravity.NO_GRAVITY;

                        layoutParams.height= (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.20);
                        layoutParams.width= (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.20);
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;
                        view.setLayoutParams(layoutParams);

                        //记录最后一次移动，作为下一次移动的起点

                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        lastTop = top;
                        lastLeft = left;

                        break;
                    // A press that moved at most 5 px on both axes counts as a tap and leaves the
                    // button where it is.
                    case MotionEvent.ACTION_UP:
                        //不判断与父亲的关系直接用比例将view固定到左右两边
                        if ( Math.abs((int) (event.getRawX() - downX)) <=5 && Math.abs((int) (event.getRawY() - downY)) <=5){
                            clickormove = true;
                            break;
                        }
                        // After a drag the button snaps: top is at least 28% of the display width,
                        // and it goes to the left edge or to 80% of the width.
                        clickormove = false;
                        FrameLayout.LayoutParams layoutParamsChange = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParamsChange.gravity = Gravity.NO_GRAVITY;

                        layoutParamsChange.height= (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.20);
                        layoutParamsChange.width= (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.20);

                        // With a 1080 px display, a lastTop of 100 is raised to 302, while 600
                        // stays as it is.
                        if (lastTop < (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.28)){
                            layoutParamsChange.topMargin = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.28);
                        }else{
                            layoutParamsChange.topMargin = lastTop;

                        }

                        // Below half the width snaps left: a lastLeft of 400 on 1080 px gives 0,
                        // 700 gives 864.
                        if (lastLeft < (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.50)){
                            layoutParamsChange.leftMargin = 0;
                        }else{
                            layoutParamsChange.leftMargin = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.80);
                        }

                        view.setLayoutParams(layoutParamsChange);
                        break;
                }

                main_layout.invalidate();
                // Returning false lets the view handle the event too, which is what turns a tap
                // into the click listener above.
                return false;
            }
        });
    }

    //呼叫客服
    private void openPhoneView(ArrayList<String> tels) {
        // Bottom sheet listing the given numbers; showing dims the window to 0.5 and dismissing
        // sets it back to 1.
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View layout = LayoutInflater.from(MainActivity.this).inflate(R.layout.phone_dialog_layout, null);
        phoneList = layout.findViewById(R.id.phone_list);
        cancelDialog = layout.findViewById(R.id.cancel_dialog);

        PhoneAdapter phoneAdapter = new PhoneAdapter(R.layout.item_phone,tels);
        phoneList.setLayoutManager(new LinearLayoutManager(this));
        phoneList.setAdapter(phoneAdapter);
        phoneAdapter.notifyDataSetChanged();
        popupWindow.setContentView(layout);
        //动画效果
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        //点击空白区域PopupWindow消失
        popupWindow.setFocusable(true);
        // Focusable and outside-touchable together make a tap outside dismiss the sheet, which
        // restores the alpha.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Without CALL_PHONE the tap only requests it with code 10002 and places no call; once
        // granted, a later tap dials.
        phoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
//终端调用申请权限
                PackageManager pm = getPackageManager();
                int permission = pm.checkPermission(
                        "android.permission.CALL_PHONE",
                        getPackageName()); //Manifest.xml中注册的权限
                if (!CommonUtils.checkPermission(MainActivity.this, Manifest.permission.CALL_PHONE )) {
                    CommonUtils.getModuleCommonUtils().setRequestPermission(MainActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 10002);

                } else {
                    Intent intent = new Intent();

                    intent.setAction(Intent.ACTION_CALL);
                    // Every character except digits and '+' is removed, so the "呼叫" label and the
                    // tabs drop out: "Call +1 (23) 4" becomes "tel:+1234".
                    intent.setData(Uri.parse("tel:" + tels.get(position).replaceAll("[^0-9+]", "")));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha)
    {
        // Sets the alpha of this window's attributes; it changes only this activity's window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * True when the last gesture on the floating button was a tap; starts true so the first click
     * works before any touch.
     */
    private boolean clickormove = true;
    /**
     * Builds the contact menu and shows it right away, so the first tap both creates and opens it;
     * later taps go through the branch in initEvent.
     */
    private void initPopWindow(View v) {
        View popView = LayoutInflater.from(this).inflate(R.layout.item_popup, null, false);
        LinearLayout layout = popView.findViewById(R.id.tocontact_layout);
        LinearLayout layoutPhone = popView.findViewById(R.id.tophone_layout);

        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度，第四个参数指定PopupWindow能否获得焦点
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popWindow.setTouchable(true);
        // Returning false keeps touches flowing to the popup, so a tap outside still dismisses it.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        // 设置PopupWindow的背景
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // 设置PopupWindow显示在指定控件的位置
        popWindow.showAsDropDown(imLayout,  - (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.15), -(int) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.44));

        ClickUtils.setFastOnClickListener(layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web route as a customer-service page, titled "在线客服", with ishtml false
                // and isCustomor true.
                ARouter.getInstance().build("/WebActivity/WebActivity").withString("title","在线客服").withBoolean("ishtml",false).withBoolean("isCustomor",true).navigation();
            }
        });

        ClickUtils.setFastOnClickListener(layoutPhone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a one-entry list with the "呼叫" label; openPhoneView strips the label
                // before dialing.
                ArrayList<String> tels = new ArrayList<>();
                tels.add("呼叫" + "\t\t" + "02100000000");
                openPhoneView(tels);
                popWindow.dismiss();
            }
        });
    }
}
