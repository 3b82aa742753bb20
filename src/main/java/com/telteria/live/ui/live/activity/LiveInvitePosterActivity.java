/*
 * Shows an invitation poster for one live room that the user can save to the album or share to
 * WeChat. The user's name and avatar are filled in at once, and then PolyvLivePresenter fetches
 * the room detail. Only after that detail arrives does the activity request a mini-program QR
 * code, so the order is always detail first, then QR code. The returned base64 image is decoded
 * into the poster. Save and share both render the poster view to a PNG with QuickShot. Tapping the
 * surrounding container closes the screen.
 */
package com.telteria.live.ui.live.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.leaf.library.StatusBarUtil;
import com.telteria.live.R;
import com.telteria.live.databinding.McLiveinviteposterActivityBinding;
import com.telteria.live.polyv.PolyvLiveContract;
import com.telteria.live.polyv.PolyvLivePresenter;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.telteria.mcbase.bean.LiveWxQRCodeBean;
import com.telteria.mcbase.bean.OnlineUserInfo;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.mcbase.provider.WxShareService;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.telteria.mcbase.utils.quickshot.QuickShot;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

@Route(path = "/live/LiveInvitePosterActivity")
public class LiveInvitePosterActivity extends BaseActivity implements View.OnClickListener, PolyvLiveContract.View {

    /**
     * Room id taken from the route parameters; it is used for the detail request and as liveId in
     * the QR-code content.
     */
    @Autowired
    public int roomId;

    /**
     * Created in loadData; its results come back through the PolyvLiveContract.View callbacks
     * implemented here.
     */
    private PolyvLivePresenter mPresenter;

    private McLiveinviteposterActivityBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this,Color.parseColor("#70000000"));
        StatusBarUtil.setDarkMode(this);
        mBinding = McLiveinviteposterActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.container.setOnClickListener(this);
        mBinding.tvButtonShare.setOnClickListener(this);
        mBinding.tvButtonSave.setOnClickListener(this);

        resetMargin();

        loadData();
    }

    /**
     * Leaves 60dp above the poster when the navigation bar is visible and 100dp otherwise.
     */
    private void resetMargin(){
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.viewPoster.getLayoutParams();
        if(BarUtils.isNavBarVisible(this)){
            params.topMargin = SizeUtils.dp2px(60);
        }else{
            params.topMargin = SizeUtils.dp2px(100);
        }
        mBinding.viewPoster.setLayoutParams(params);

    }

    private void loadData() {
        OnlineUserInfo userInfo = LoggedUserManager.getInstance().getOnlineUserInfo();
        // Falls back from the name to the mobile number, then to an empty string; e.g. a name of "
        // " and an empty mobile give "".
        String name = StringUtils.isTrimEmpty(userInfo.getName()) ? (StringUtils.isTrimEmpty(userInfo.getMobile()) ? "" : userInfo.getMobile()) :userInfo.getName();
        mBinding.tvName.setText(name);
        GlideUtils.load(mBinding.ivAvatar,userInfo.getAvatar(),GlideUtils.getCircleOptions());

        mPresenter = new PolyvLivePresenter(this);

        mPresenter.getLiveDetail(false,roomId);

    }

    @Override
    public void onClick(View v) {
        // Save and share run the same snapshot path and differ only in the isSave flag.
        if (v.getId() == R.id.container) {
            finish();
        }else if(v.getId()==R.id.tv_button_save){
            quickShot(true);
        }else if(v.getId() == R.id.tv_button_share){
            quickShot(false);
        }
    }

    private void quickShot(boolean isSave){
        // The flag decides whether QuickShot also stores the PNG in the photo album; either way,
        // the file path reaches onQuickShotSuccess.
        QuickShot.of(mBinding.viewPoster).setSavePhotoAlbum(isSave).setResultListener(new QuickShot.QuickShotListener() {
            @Override
            public void onQuickShotSuccess(String path) {
                if(isSave){
                    ToastUtils.showLong("已保存到相册:" + path);
                }else{
                    //分享到微信
                    String openId = LoggedUserManager.getInstance().getLocalUserInfo().getOpenId();
                    // The share service is looked up by its route path; if the lookup yields null,
                    // nothing is shared and no message is shown.
                    WxShareService shareService = (WxShareService) ARouter.getInstance().build("/config/WxShareService").navigation();
                    if (shareService != null) {
                        shareService.wxShareLocalImage(openId, path);
                    }
                }
            }

            @Override
            public void onQuickShotFailed(String path, String error) {
                ToastUtils.showLong(error);
            }
        }).toPNG().save();

    }

    @Override
    public void onGetLiveDetailSuccess(boolean success, LiveDetailNewBean liveDetailBean) {
        // The background image is loaded with 8dp rounded corners.
        GlideUtils.load(mBinding.ivIntroduction,liveDetailBean.getBg_image(), GlideUtils.getRoundedOptions(SizeUtils.dp2px(8)));
        mBinding.tvTitle.setText(liveDetailBean.getTitle());

        mBinding.tvTime.setText(String.format("直播时间：%s",liveDetailBean.getStarted_at()));

        // The request body holds the page path, a nested content object with liveId set to this
        // room, and mina_type.
        RequestParams requestParams = new RequestParams();
        requestParams.put("page_path", "sublive/webplay/main");
        requestParams.put("content", new RequestParams().put("liveId", roomId));
        requestParams.put("mina_type", "1");

        // The QR code is requested only here, after the detail has loaded, so a failed detail
        // request leaves the QR code empty.
        mPresenter.createQRCode(requestParams);

    }

    @Override
    public void onCreateQRCodeSuccess(LiveWxQRCodeBean.Data data) {

        // the image is a data URI; decode the base64 payload after the comma
        String image = data.getImage();
        // Splitting on the comma puts the payload in arr[1]; e.g. "data:image/png;base64,AAAA"
        // gives ["data:image/png;base64", "AAAA"].
        String[] arr = image.split(",");
        byte[] buffer = Base64.decode(arr[1], Base64.DEFAULT);
        // The whole decoded buffer is turned into a bitmap for the QR image view.
        Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        mBinding.ivQrcode.setImageBitmap(bitmap);

    }
}
