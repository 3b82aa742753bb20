/*
 * Fetches one live room's detail by roomId and shows the anchor's avatar, name, title, hospital
 * and department. It then appends info rows: start time and theme always, introduction and doctor
 * introduction only when they are non-empty. A countdown area is picked from the live status; a
 * room that has not started and has seconds left gets a per-second CountDownTimer. That timer is
 * kept in a field so onDestroy can cancel it.
 */
package com.telteria.live.ui.live.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.easefun.polyv.liveecommerce.R;
import com.telteria.live.databinding.McLivewatchdetailActivityBinding;
import com.telteria.live.databinding.McLivewatchdetailActivityItemBinding;
import com.telteria.live.polyv.PolyvLiveContract;
import com.telteria.live.polyv.PolyvLivePresenter;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telteria.mcconfig.constants.MCCommon;

import java.text.MessageFormat;

@Route(path = "/live/LiveWatchDetailActivity", name = "直播详情2")
public class LiveWatchDetailActivity extends BaseActivity implements PolyvLiveContract.View {

    @Autowired
    public int roomId;

    private PolyvLivePresenter mPresenter;

    private McLivewatchdetailActivityBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = McLivewatchdetailActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setToolbar("慧医直播");

        mPresenter = new PolyvLivePresenter(this);

        mPresenter.getLiveDetail(false,roomId);

    }

    @Override
    public void onGetLiveDetailSuccess(boolean success, LiveDetailNewBean liveDetailBean) {
        // The avatar is loaded with 8dp rounded corners and a placeholder icon.
        GlideUtils.load(mBinding.ivAvatar, liveDetailBean.getAnchor().getAvatar(), GlideUtils.getRoundedOptions(SizeUtils.dp2px(8)).placeholder(R.mipmap.icon_avatar));
        mBinding.tvName.setText(String.format("%s  %s",liveDetailBean.getAnchor().getName(),liveDetailBean.getAnchor().getTitle_name()));
        mBinding.tvHospital .setText(String.format("%s  %s",liveDetailBean.getAnchor().getHospital_name(),liveDetailBean.getAnchor().getDepartment_name()));

        // Each row is a freshly inflated item binding appended to the container, so rows appear in
        // the order they are added here.
        McLivewatchdetailActivityItemBinding itemBinding = McLivewatchdetailActivityItemBinding.inflate(getLayoutInflater());
        mBinding.container.addView(itemBinding.getRoot());
        GlideUtils.load(itemBinding.ivIcon,com.telteria.live.R.mipmap.mc_ic_live_detail_time);
        itemBinding.tvTitle.setText("直播开始时间");
        itemBinding.tvContent.setText(liveDetailBean.getStarted_at());

        itemBinding = McLivewatchdetailActivityItemBinding.inflate(getLayoutInflater());
        mBinding.container.addView(itemBinding.getRoot());
        GlideUtils.load(itemBinding.ivIcon,com.telteria.live.R.mipmap.mc_ic_live_detail_theme);
        itemBinding.tvTitle.setText("直播主题");
        itemBinding.tvContent.setText(liveDetailBean.getTitle());

        if(!liveDetailBean.getIntroduction().isEmpty()){
            itemBinding = McLivewatchdetailActivityItemBinding.inflate(getLayoutInflater());
            mBinding.container.addView(itemBinding.getRoot());
            GlideUtils.load(itemBinding.ivIcon,com.telteria.live.R.mipmap.mc_ic_live_detail_liveinfo);
            itemBinding.tvTitle.setText("直播介绍");
            itemBinding.tvContent.text(liveDetailBean.getIntroduction());
        }

        if(!liveDetailBean.getAnchor_introduction().isEmpty()){
            itemBinding = McLivewatchdetailActivityItemBinding.inflate(getLayoutInflater());
            mBinding.container.addView(itemBinding.getRoot());
            GlideUtils.load(itemBinding.ivIcon,com.telteria.live.R.mipmap.mc_ic_live_detail_doctorinfo);
            itemBinding.tvTitle.setText("医生介绍");
            itemBinding.tvContent.text(liveDetailBean.getAnchor_introduction());
        }

        // Both countdown views are made visible first, and each status branch below then hides
        // what it does not need.
        mBinding.tvCountdowntips.setVisibility(View.VISIBLE);
        mBinding.tvCountdown.setVisibility(View.VISIBLE);

        MCCommon.LiveCreatedStatus status = MCCommon.LiveCreatedStatus.getStatus(liveDetailBean.getLive_status());
        if(status==MCCommon.LiveCreatedStatus.To_start){
            // remaind_time is in seconds; the 1000L factor turns it into milliseconds in long
            // arithmetic, so large values do not overflow int.
            if(liveDetailBean.getRemaind_time()>0){
                startTimeCountDown = new CountDownTimer(liveDetailBean.getRemaind_time()*1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // E.g. 90061000 ms gives 90061 s, which yields day 1, remainder 3661, then
                        // h 1, remainder 61, then m 1 and s 1.
                        long second = millisUntilFinished/1000;
                        long day = second / 86400;
                        second %= 86400;
                        long h = second / 3600;
                        second %= 3600;
                        long m = second / 60;
                        second %= 60;
                        // Hours, minutes and seconds are padded to two digits, while days are not.
                        String hStr = h<10?"0"+h:String.valueOf(h);
                        String mStr = m<10?"0"+m:String.valueOf(m);
                        String sStr = second<10?"0"+second:String.valueOf(second);
                        mBinding.tvCountdown.setText(MessageFormat.format("{0}天{1}时{2}分{3}秒", day, hStr, mStr, sStr));
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the screen shows the same preparing state as
                        // when no positive time was left.
                        mBinding.tvCountdowntips.setVisibility(View.GONE);
                        mBinding.tvCountdown.setText("直播正在准备中，请稍等...");
                    }
                }.start();
            }else{
                // Zero or negative remaining time skips the timer and shows the preparing message
                // at once.
                mBinding.tvCountdowntips.setVisibility(View.GONE);
                mBinding.tvCountdown.setText("直播正在准备中，请稍等...");
            }
        }else if(status==MCCommon.LiveCreatedStatus.Started){
            // In the Started state the tips label stays visible.
            mBinding.tvCountdown.setText("直播开始");
        }else if(status==MCCommon.LiveCreatedStatus.End){
            mBinding.tvCountdowntips.setVisibility(View.GONE);
            mBinding.tvCountdown.setText("直播已结束");
        }else{
            // Any other status uses INVISIBLE rather than GONE, so the countdown area keeps its
            // layout space.
            mBinding.tvCountdowntips.setVisibility(View.INVISIBLE);
            mBinding.tvCountdown.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Set only in the To_start branch when time remains; otherwise it stays null.
     */
    private CountDownTimer startTimeCountDown;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(startTimeCountDown!=null){
            // Cancelling stops further ticks from updating the binding after the activity is
            // destroyed.
            startTimeCountDown.cancel();
        }
    }
}
