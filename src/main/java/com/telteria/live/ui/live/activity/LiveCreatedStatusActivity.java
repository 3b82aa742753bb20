/*
 * Shows the state of one live room and offers the actions that state allows. onCreate creates a
 * one-second countdown timer and asks the presenter for room details; each onSetData then maps the
 * status to button text, tags and visibility, rebuilds the rows and restarts the countdown for
 * rooms about to start. Taps branch on the submit button's tag and the screen type, opening the
 * edit screen, a PC address dialog or the streamer screen, while cancel withdraws a pending
 * application or asks for a reason. QR images arrive as Base64 for saving or sharing, and EventBus
 * events reload or close the screen.
 */
package com.telteria.live.ui.live.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyv.streameralone.event.LiveStartEvent;
import com.telteria.live.R;
import com.telteria.live.bean.LiveCancelApplyBean;
import com.telteria.live.bean.LiveCreatedStatusBean;
import com.telteria.live.bean.LiveCreatedStatusItemBean;
import com.telteria.live.bean.event.LiveRefreshEvent;
import com.telteria.live.databinding.McActivityLiveCreatedStatusBinding;
import com.telteria.live.databinding.McActivityLiveCreatedStatusItemBinding;
import com.telteria.live.databinding.McDialogLiveCancelBinding;
import com.telteria.live.databinding.McDialogLiveCancelItemBinding;
import com.telteria.live.databinding.McDialogLiveQrcodeBinding;
import com.telteria.live.databinding.McDialogPcRoomTipsBinding;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.bean.LiveDetailBean;
import com.telteria.mcbase.bean.LiveWxQRCodeBean;
import com.telteria.mcbase.dialog.BaseDialog;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.mcbase.provider.WxShareService;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telteria.mcconfig.constants.MCCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through this router path; roomId and isHideButton are filled from the launching
 * intent's extras of the same names.
 */
@Route(path = "/live/CreatedDetailActivity")
public class LiveCreatedStatusActivity extends BaseActivity implements LiveCreatedStatusContract.View {
    private McActivityLiveCreatedStatusBinding mBinding;
    private LiveCreatedStatusPresenter mPresenter;
    private LiveDetailBean mLiveDetailBean;
    private LiveDetailBean.Livevideo mLivevideo;
    /**
     * A value of 1 marks a PC-browser room for the labels, buttons and rows below; any other value
     * is treated as app broadcasting.
     */
    private int screenType;
    /**
     * Created once in onCreate and reused across data reloads; onDestroy cancels it and sets it to
     * null.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Seconds left until the scheduled start, taken from the server on each load and decremented
     * by one on every tick rather than recomputed from the timer's own remaining time.
     */
    private int countdown;

    @Autowired
    public int roomId;
    @Autowired
    public boolean isHideButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mBinding = McActivityLiveCreatedStatusBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setToolBar("慧医直播", false);
        setToolbarTheme(true, R.color.background_color, R.color.background_color, R.color.black, R.color.black);
        // Must run before the first request: setButtonStatus cancels mCountDownTimer
        // unconditionally, so a null timer there would throw.
        setCountdown();

        mPresenter = new LiveCreatedStatusPresenter(this);
        // roomId must already hold the injected extra here; the response comes back through
        // onSetData or onShowError.
        mPresenter.request(roomId);
    }

    @Override
    public void onShowLoading(String message) {
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onShowError(int errorCode, String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void onSetData(LiveCreatedStatusBean data) {
        // Runs on every load, including reloads after a LiveRefreshEvent, so the state below and
        // both click listeners are replaced each time.
        mLiveDetailBean = data.getData();
        //当前状态
        final int status = mLiveDetailBean.getStatus();
        //开播类型
        screenType = mLiveDetailBean.getScreen_type();
        //主播室地址
        mLivevideo = mLiveDetailBean.getLivevideo();
        //倒计时
        countdown = mLiveDetailBean.getRemaind_time();
        // The status code is mapped to an enum once and shared by the button setup, the detail
        // rows and the cancel listener below.
        MCCommon.LiveCreatedStatus liveStatus = MCCommon.LiveCreatedStatus.getStatus(status);
        setButtonStatus(liveStatus, mLiveDetailBean.getRemarks());
        setListItem(liveStatus, mLiveDetailBean);
        mBinding.tvStatus.setText(mLiveDetailBean.getStatus_text());

        mBinding.tvCancel.setOnClickListener(v -> {
            // A room still under review is withdrawn at once with empty remarks; for every other
            // status the user must pick or write a reason first.
            if (liveStatus == MCCommon.LiveCreatedStatus.Under_Review) {
                //撤回申请
                RequestParams params = new RequestParams();
                params.put("remarks", "");
                mPresenter.cancelApply(roomId, params);
            } else {
                //取消原因
                showCancelReasonDialog();
            }
        });

        mBinding.tvSubmit.setOnClickListener(v -> {
            // The tag comes from setButtonStatus: "edit" for the review, rejected and timeout
            // states, null for the states that start or enter the room.
            Object tag = v.getTag();
            if (tag != null && StringUtils.equals("edit", tag.toString())) {
                // The whole detail bean is passed along so the edit screen receives the existing
                // room's data.
                ARouter.getInstance()
                        .build("/live/CreateAndEditLiveActivity")
                        .withParcelable("liveDetail", mLiveDetailBean)
                        .navigation();
            } else {
                // For PC-browser rooms the submit button opens the address dialog instead of the
                // streamer screen.
                if (screenType == 1) {
                    showPCRoomTipsDialog();
                } else {
                    ARouter.getInstance()
                            .build("/streamer/PLVSAStreamerAloneActivity")
                            .withInt("roomId", roomId)
                            .navigation();
                }
            }
        });

        // Applied after setButtonStatus so it overrides the visibility that method gave both
        // buttons.
        if (isHideButton){
            mBinding.tvCancel.setVisibility(View.GONE);
            mBinding.tvSubmit.setVisibility(View.GONE);
        }

        // When the start time is already reached on load, a PC-browser room that is about to start
        // opens the address dialog without a tap.
        if (countdown <= 0){
            if (screenType == 1 && liveStatus == MCCommon.LiveCreatedStatus.To_start){
                showPCRoomTipsDialog();
            }
        }
    }

    /**
     * Inflates a fresh, unattached row on each call; setListItem attaches it to llContent.
     */
    private McActivityLiveCreatedStatusItemBinding getItemBinding() {
        return McActivityLiveCreatedStatusItemBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreateQRCodeSuccess(LiveWxQRCodeBean.Data data) {
        showWxQRDialog(data.getImage());
    }

    @Override
    public void onCreateQRCodeFailure(String message, int errorCode) {
        ToastUtils.showLong(message);
    }

    @Override
    public void onCancelApplySuccess(String data) {
        // Notifies EventBus subscribers to reload, then shows the server's message and closes this
        // screen.
        EventBus.getDefault().post(new LiveRefreshEvent());
        ToastUtils.showLong(data);
        finish();
    }

    @Override
    public void onCancelApplyFailure(String message, int errorCode) {
        ToastUtils.showLong(message);
    }

    /**
     * 设置按钮状态
     */
    private void setButtonStatus(MCCommon.LiveCreatedStatus status, String remarks) {
        // Stopping any running countdown first keeps a reload from leaving ticks running for a
        // room no longer about to start; only To_start starts it again.
        mCountDownTimer.cancel();
        switch (status) {
            case Under_Review:
                //审核中
                mBinding.tvSubmit.setText("编辑修改");
                mBinding.tvSubmit.setTag("edit");
                mBinding.tvSubmit.setVisibility(View.VISIBLE);
                mBinding.tvCancel.setVisibility(View.VISIBLE);
                break;
            case Audit_not_passed:
                //审核未通过
                mBinding.tvSubmit.setTag("edit");
                mBinding.tvSubmit.setText("编辑修改");
                mBinding.tvStatusDesc.setText(remarks);
                mBinding.tvSubmit.setVisibility(View.VISIBLE);
                mBinding.tvCancel.setVisibility(View.VISIBLE);
                break;
            case Timeout:
                //请联系客服
                mBinding.tvStatusDesc.setText("工作人员超时未审核，请联系平台客服");
                mBinding.tvSubmit.setTag("edit");
                mBinding.tvSubmit.setText("编辑修改");
                mBinding.tvSubmit.setVisibility(View.VISIBLE);
                break;
            // Cancelled only updates the description, leaving the submit button's text, tag and
            // visibility as they were.
            case Cancelled:
                //取消原因
                mBinding.tvStatusDesc.setText(remarks);
                break;
            case To_start:
                //即将开始
                mCountDownTimer.start();
                mBinding.tvSubmit.setText("开始直播");
                mBinding.tvSubmit.setTag(null);
                mBinding.tvSubmit.setVisibility(View.VISIBLE);
                mBinding.tvCancel.setVisibility(View.VISIBLE);
                break;
            case Started:
                //进入直播间
                mBinding.tvSubmit.setVisibility(View.VISIBLE);
                mBinding.tvSubmit.setText("进入直播间");
                mBinding.tvSubmit.setTag(null);
                mBinding.tvStatusDesc.setText("");
                break;
            case End:
                //进入回放间
                mBinding.tvSubmit.setVisibility(View.VISIBLE);
                mBinding.tvSubmit.setText("查看直播间");
                mBinding.tvSubmit.setTag(null);
                mBinding.tvStatusDesc.setText("");
                break;
        }
    }

    /**
     * Rebuilds the rows from scratch: type, start time, duration and title always, content only
     * when nonempty, and the address and share rows only when a livevideo exists with an id other
     * than -1.
     */
    private void setListItem(MCCommon.LiveCreatedStatus status, LiveDetailBean liveDetailBean) {
        List<LiveCreatedStatusItemBean> dataList = new ArrayList<>();
        String open_type_name = "医生端APP开播";
        if (screenType == 1){
            open_type_name = "PC浏览器开播";
        }
        dataList.add(new LiveCreatedStatusItemBean("开播类型", open_type_name));
        dataList.add(new LiveCreatedStatusItemBean("直播开始时间", liveDetailBean.getStarted_at()));
        dataList.add(new LiveCreatedStatusItemBean("直播时长", liveDetailBean.getDiff_time()));
        dataList.add(new LiveCreatedStatusItemBean("直播主题", liveDetailBean.getTitle()));
        if (!StringUtils.isEmpty(liveDetailBean.getContent())) {
            dataList.add(new LiveCreatedStatusItemBean("直播内容", liveDetailBean.getContent()));
        }
        // An id of -1 is treated the same as no livevideo, matching getRoomAddress.
        if (mLivevideo != null && mLivevideo.getId() != -1){
            // The PC address row carries the password as its token and is dropped once the live
            // has ended, while the share row stays.
            if (screenType == 1 && status != MCCommon.LiveCreatedStatus.End){
                dataList.add(new LiveCreatedStatusItemBean("电脑端直播地址与直播密码",
                        "直播地址：" + mLivevideo.getPage_push_url(), "直播密码：" + mLivevideo.getPassword()));
            }
            dataList.add(new LiveCreatedStatusItemBean("患者观看地址", "点击分享邀请患者微信扫码观看直播", true));
        }

        // Cleared first because onSetData can run again on refresh, which would otherwise append a
        // second set of rows.
        mBinding.llContent.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            LiveCreatedStatusItemBean bean = dataList.get(i);
            McActivityLiveCreatedStatusItemBinding itemBinding = getItemBinding();
            itemBinding.tvTitle.setText(bean.name);
            itemBinding.tvContent.setText(bean.value);
            // Only the PC address row has a token, and only on PC rooms; it shows address and
            // password on two lines and its copy button copies the text from getRoomAddress.
            if (bean.token != null && screenType == 1){
                itemBinding.tvContent.append("\n");
                itemBinding.tvContent.append(bean.token);
                itemBinding.tvCopy.setVisibility(View.VISIBLE);
                Drawable copyDrawable = ContextCompat.getDrawable(LiveCreatedStatusActivity.this,
                        R.mipmap.mc_ic_live_copy);
                itemBinding.tvCopy.setCompoundDrawablesWithIntrinsicBounds(null, copyDrawable, null, null);
                itemBinding.tvCopy.setOnClickListener(v -> {
                    ClipboardUtils.copyText(getRoomAddress());
                    ToastUtils.showLong("复制成功");
                });
            } else if (bean.share) {
                Drawable copyDrawable = ContextCompat.getDrawable(LiveCreatedStatusActivity.this,
                        R.mipmap.mc_ic_live_share);
                itemBinding.tvCopy.setText("分享");
                itemBinding.tvCopy.setVisibility(View.VISIBLE);
                itemBinding.tvCopy.setCompoundDrawablesWithIntrinsicBounds(null, copyDrawable, null, null);
                // The request names the viewing page and nests the room id under content, e.g.
                // {page_path: sublive/webplay/main, content: {liveId: 42}}; the image arrives in
                // onCreateQRCodeSuccess.
                itemBinding.tvCopy.setOnClickListener(v -> {
                    //创建二维码
                    RequestParams params = new RequestParams();
                    params.put("page_path", "sublive/webplay/main");
                    RequestParams paramsContent = new RequestParams();
                    paramsContent.put("liveId", roomId);
                    params.put("content", paramsContent);
                    mPresenter.createQRCode(params);
                });
            }
            mBinding.llContent.addView(itemBinding.getRoot());
            // Hides the divider under the last row only; with five rows, i == 4 is the last.
            if (i == dataList.size() - 1){
                itemBinding.viewLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns an empty string when there is no usable livevideo, so the copy button and the PC
     * dialog then copy or show nothing.
     */
    private String getRoomAddress() {
        if (mLivevideo == null || mLivevideo.getId() == -1){
            return "";
        }
        return "电脑端直播地址：" + mLivevideo.getPage_push_url() +
                "\n电脑端登录口令：" + mLivevideo.getPassword();
    }

    /**
     * 创建倒计时参数
     */
    private void setCountdown() {
        // 21600 seconds is six hours, so after six hours of ticks the text stops updating even if
        // countdown is still positive, since onFinish does nothing.
        mCountDownTimer = new CountDownTimer(
                21600 * 1000,//总时长（毫秒数）
                1000//间隔时间（毫秒数）
        ) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Returns once onDestroy has cleared the field.
                if (mCountDownTimer == null) return;

                // Each tick subtracts one second first, so the text shows the time left after this
                // tick.
                countdown--;
                // At zero the description is cleared and the timer stopped; the start button keeps
                // the state set for To_start.
                if (countdown <= 0) {
                    mBinding.tvStatusDesc.setText("");
                    mCountDownTimer.cancel();
                } else {
                    //天数
                    int day1 = countdown / (60 * 60 * 24);
                    //时
                    int hours = (countdown % (60 * 60 * 24)) / (60 * 60);
                    //分钟
                    int minute = (countdown % (60 * 60 * 24)) % (60 * 60) / 60;
                    //秒
                    int second = (countdown % (60 * 60 * 24)) % (60 * 60) % 60;

                    mBinding.tvStatusDesc.setText("");
                    String desc = "";
                    // Zero parts are omitted, so 3600 seconds shows only the hours part followed
                    // by the start suffix.
                    if (day1 > 0) {
                        desc = desc + day1 + "天";
                    }
                    if (hours > 0) {
                        desc = desc + hours + "小时";
                    }
                    if (minute > 0) {
                        desc = desc + minute + "分";
                    }
                    if (second > 0) {
                        desc = desc + second + "秒";
                    }
                    mBinding.tvStatusDesc.setText(String.format("%s开始直播", desc));
                }
            }

            @Override
            public void onFinish() {

            }
        };
    }

    /**
     * 显示二维码
     */
    private void showWxQRDialog(String bitmapString) {
        //解码base64为Bitmap
        byte[] decodedString = Base64.decode(bitmapString.split(",")[1], Base64.DEFAULT);
        // The image string must hold a comma before its Base64 payload, as in a data URI, since
        // only the second comma-separated part is decoded above; the resulting Bitmap is shared by
        // the dialog and both callbacks.
        final Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle("");
        // Both buttons close the dialog and then ask for the storage permission group; the save or
        // share runs only in the callback's onGranted.
        builder.setNegativeButton("保存到相册", (dialog, which) -> {
            dialog.dismiss();
            PermissionUtils.permissionGroup("STORAGE")
                    .callback(new SaveQrCodeCallback(this, decodedByte)).request();
        });
        builder.setPositiveButton("分享", (dialog, which) -> {
            dialog.dismiss();
            PermissionUtils.permissionGroup("STORAGE")
                    .callback(new ShareQrCodeCallback(this, decodedByte)).request();
        });
        McDialogLiveQrcodeBinding binding = McDialogLiveQrcodeBinding.inflate(LayoutInflater.from(this));
        binding.ivQrcode.setImageBitmap(decodedByte);
        builder.setContentView(binding.getRoot());
        builder.setCanceledOnTouchOutside(false);
        builder.setShowCloseButton(true);
        builder.create().show();
    }

    private void showCancelReasonDialog() {
        //取消原因对话框item
        McDialogLiveCancelBinding dialogLiveCancelBinding = McDialogLiveCancelBinding.inflate(LayoutInflater.from(this));
        // The radio buttons below get ids 1 to 4 from their beans, so the checked id can be
        // compared with 4 directly to detect the free-text option.
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle("请补充取消理由");
        builder.setPositiveButton("确定", (dialog, which) -> {
            // The dialog is dismissed before validation, so a missing choice or blank text closes
            // it with a toast and the user must tap cancel again.
            dialog.dismiss();
            // Returns -1 when nothing is checked; findViewById then finds no button and data stays
            // empty.
            int radioButtonId = dialogLiveCancelBinding.rgContent.getCheckedRadioButtonId();
            String data = "";
            if (radioButtonId == 4) {
                //其他理由
                data = dialogLiveCancelBinding.etOtherContent.getText().toString();
                if (StringUtils.isTrimEmpty(data)) {
                    ToastUtils.showLong("请填写取消内容");
                    return;
                }
            } else {
                RadioButton radioButton = dialogLiveCancelBinding.rgContent.findViewById(radioButtonId);
                //未选择理由时没有对应的按钮
                data = radioButton != null ? radioButton.getText().toString() : "";
            }
            // Catches the no-selection case from the else branch.
            if (StringUtils.isTrimEmpty(data)) {
                ToastUtils.showLong("请选择取消内容");
                return;
            }

            //取消申请
            RequestParams params = new RequestParams();
            params.put("remarks", data);
            // The chosen label or typed text is sent as remarks, the same key the direct
            // withdrawal sends empty.
            mPresenter.cancelApply(roomId, params);
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());

        List<LiveCancelApplyBean> dataList = new ArrayList<>();
        dataList.add(new LiveCancelApplyBean(1, "直播时间冲突"));
        dataList.add(new LiveCancelApplyBean(2, "我临时有事"));
        dataList.add(new LiveCancelApplyBean(3, "想要更换直播内容"));
        dataList.add(new LiveCancelApplyBean(4, "其他理由"));
        for (LiveCancelApplyBean bean : dataList) {
            McDialogLiveCancelItemBinding binding = McDialogLiveCancelItemBinding.inflate(getLayoutInflater());
            binding.rbReasonItem.setText(bean.name);
            binding.rbReasonItem.setId(bean.id);

            // Each option row is 40 dp high and fills the group's width.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40));
            dialogLiveCancelBinding.rgContent.addView(binding.getRoot(), layoutParams);
        }
        // The free-text field is shown only while option 4 is checked.
        dialogLiveCancelBinding.rgContent.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == 4) {
                dialogLiveCancelBinding.etOtherContent.setVisibility(View.VISIBLE);
            } else {
                dialogLiveCancelBinding.etOtherContent.setVisibility(View.GONE);
            }
        });
        builder.setContentView(dialogLiveCancelBinding.getRoot());
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    private void showPCRoomTipsDialog() {
        // Read once when the dialog opens, so the text shown and the text copied are the same
        // snapshot; it is empty when no usable livevideo exists.
        String content = getRoomAddress();

        McDialogPcRoomTipsBinding binding = McDialogPcRoomTipsBinding.inflate(LayoutInflater.from(this));
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle("提示");
        builder.setPositiveButton("复制", (dialog, which) -> {
            ClipboardUtils.copyText(content);
            ToastUtils.showLong("复制成功");
            dialog.dismiss();
        });
        builder.setNegativeButton("我知道了", (dialog, which) -> dialog.dismiss());

        binding.tvTips.setText(content);
        builder.setContentView(binding.getRoot());
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and stops the countdown; clearing the field lets a late tick
        // see null and return.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mCountDownTimer.cancel();
        mCountDownTimer = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRefreshEvent(LiveRefreshEvent event) {
        // Reloads from the server, which runs onSetData again and rebuilds the rows and buttons.
        mPresenter.request(roomId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStartEvent(LiveStartEvent event) {
        // Closes this screen once streaming has started.
        finish();
    }

    /**
     * Permission callback for the save button; the decoded QR bitmap is held until the user
     * answers the request.
     */
    static class SaveQrCodeCallback implements PermissionUtils.SimpleCallback {
        final LiveCreatedStatusActivity activity;
        final Bitmap decodedByte;

        SaveQrCodeCallback(LiveCreatedStatusActivity liveCreatedStatusActivity, Bitmap bitmap) {
            this.activity = liveCreatedStatusActivity;
            this.decodedByte = bitmap;
        }

        @Override
        public void onGranted() {
            // Writes the bitmap to the album as PNG; a toast appears only when a file was
            // produced, and a failure shows nothing.
            File file = ImageUtils.save2Album(this.decodedByte, Bitmap.CompressFormat.PNG);
            if (file != null && file.exists()) {
                ToastUtils.showLong("已保存到相册");
            }
        }

        @Override
        public void onDenied() {
            ToastUtils.showLong("请确定已打开保存权限");
        }
    }

    /**
     * Permission callback for the share button; the image is saved first so sharing can use a
     * local file path.
     */
    static class ShareQrCodeCallback implements PermissionUtils.SimpleCallback {
        final LiveCreatedStatusActivity activity;
        final Bitmap decodedByte;

        ShareQrCodeCallback(LiveCreatedStatusActivity liveCreatedStatusActivity, Bitmap bitmap) {
            this.activity = liveCreatedStatusActivity;
            this.decodedByte = bitmap;
        }

        @Override
        public void onGranted() {
            File file = ImageUtils.save2Album(this.decodedByte, Bitmap.CompressFormat.PNG);
            if (file != null && file.exists()) {
                // Passes the logged-in user's openId and the saved file's path to the
                // WxShareService found at the router path; nothing happens if that service is not
                // found.
                String openId = LoggedUserManager.getInstance().getLocalUserInfo().getOpenId();
                WxShareService wxShareService = (WxShareService) ARouter.getInstance().
                        build("/config/WxShareService")
                        .navigation();
                if (wxShareService != null) {
                    wxShareService.wxShareLocalImage(openId, file.getAbsolutePath());
                }
            }
        }

        @Override
        public void onDenied() {
            ToastUtils.showLong("请确定已打开保存权限");
        }
    }
}
