/*
 * Shows a meeting's QR code card and lets the user share or save a snapshot of it. onCreate builds
 * the layout and asks MeetingDetailPresenter for the meeting. onSetData fills the title, times and
 * duration and draws a 160 dp QR code of qrcode_url, using the mc_ic_qrcode image as the logo. The
 * share and save buttons both capture flContent as a PNG through QuickShot. Saving stores the
 * image in the photo album, while sharing hands the file path and the user's openId to the
 * WxShareService found by ARouter path. The bitmap is kept in a field so onDestroy can recycle it.
 */
package com.telteria.meeting.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.provider.WxShareService;
import com.telteria.mcbase.utils.quickshot.QuickShot;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telteria.mcconfig.constants.MCRouterConfig;
import com.telteria.meeting.R;
import com.telteria.meeting.databinding.McActivityMeetingQrcodeBinding;

import java.text.MessageFormat;

@Route(path = MCRouterConfig.MEETING_MEETING_QRCODE)
public class MeetingQRCodeActivity extends BaseActivity implements MeetingDetailContract.View {

    @Autowired
    public int meetingId;

    private McActivityMeetingQrcodeBinding mBinding;
    private MeetingDetailPresenter mPresenter;
    /**
     * Holds the QR bitmap shown in ivQrcode; onDestroy recycles it and sets it to null.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = McActivityMeetingQrcodeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setToolBar("会议二维码", false);
        setToolbarTheme(true, R.color.background_color, R.color.background_color, R.color.black, R.color.black);
        mPresenter = new MeetingDetailPresenter(this);
        // The presenter answers through onSetData, which fills the card that the buttons below
        // capture.
        mPresenter.request(meetingId);
        mBinding.tvButtonShare.setOnClickListener(v -> quickShot(false));
        mBinding.tvButtonSave.setOnClickListener(v -> quickShot(true));
    }

    private void quickShot(boolean isSave) {
        // Only the content of flContent appears in the captured image.
        QuickShot.of(mBinding.flContent)//传入你想要截图的View
                .setSavePhotoAlbum(isSave)//是否保存到相册
                .setResultListener(new QuickShot.QuickShotListener() {
                    @Override
                    public void onQuickShotSuccess(String path) {
                        // isSave is captured from the tapped button: true for save, false for
                        // share.
                        if (isSave) {
                            ToastUtils.showLong("已保存到相册:" + path);
                        } else {
                            String openId = LoggedUserManager.getInstance().getLocalUserInfo().getOpenId();
                            WxShareService wxShare = (WxShareService) ARouter.getInstance().build("/config/WxShareService").navigation();
                            // The service lookup may return null; in that case the share tap does
                            // nothing.
                            if(wxShare != null) {
                                wxShare.wxShareLocalImage(openId, path);
                            }
                        }
                    }

                    @Override
                    public void onQuickShotFailed(String path, String errorMsg) {//截图失败返回
                        ToastUtils.showLong(errorMsg);
                    }
                }).toPNG().save();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check prevents recycling twice; setting the field to null drops the
        // reference.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    public void onSetData(MeetingDetailBean data) {
        mBinding.tvTitle.setText(data.getTitle());
        mBinding.tvStartTime.setText(data.getStarted_date());
        mBinding.tvStartDate.setText(data.getStarted_at());
        mBinding.tvEndTime.setText(data.getEnded_date());
        mBinding.tvEndDate.setText(data.getEnded_at());
        mBinding.tvDuration.setText(MessageFormat.format("{0}分钟", data.getDiffTime()));
        // 160 dp is converted to pixels and used for both width and height, so the code is square;
        // for example, at 3x density it is 480 by 480 px.
        int wh = ConvertUtils.dp2px(160);
        mBitmap = CodeUtils.createImage(data.getQrcode_url(), wh, wh, BitmapFactory.decodeResource(getResources(), R.mipmap.mc_ic_qrcode));
        mBinding.ivQrcode.setImageBitmap(mBitmap);
    }

    @Override
    public void onShowLoading(String msg) {
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }
}
