/*
 * Shows upcoming live notices as rounded cards whose time text counts down every second, and opens
 * the assist screen for a tapped item. Each constructor starts one shared CountDownTimer that
 * holds the list of time TextViews. convert tags each view with its bean and reserve button and
 * registers it, and each tick decrements the bean's remaind_time in place and rewrites the text.
 * The host calls clearCountDown to drop the registered views, or cancelCountDown to stop the timer
 * for good.
 */
package com.telteria.live.ui.live.adapter;

import android.graphics.Outline;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.live.R;
import com.telteria.live.bean.LiveItemNewBean;
import com.telteria.live.databinding.McHealthliveActivityNoticeItemBinding;
import com.telteria.mcbase.base.adapter.BaseAdapter;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HealthLiveNoticeItemAdapter extends BaseAdapter<LiveItemNewBean> implements BaseQuickAdapter.OnItemClickListener {

    //用于带上item 所关联的倒计时TextView
    private static final int KEY_ITEM = -123;
    /**
     * Tag key for the reserve-button TextView, so a tick can change its label when the countdown
     * ends.
     */
    private static final int KEY_ITEM_BUTTON = -124;
    private HCountDownTimer mHCountDownTimer;

    public HealthLiveNoticeItemAdapter() {
        super(R.layout.mc_healthlive_activity_notice_item);
        // Runs for 24 hours with one-second ticks; after that the ticks stop and onFinish does
        // nothing, so the texts keep their last value.
        mHCountDownTimer = new HCountDownTimer(3600 * 24 * 1000L, 1000);
        mHCountDownTimer.start();
        setOnItemClickListener(this);
    }

    public HealthLiveNoticeItemAdapter(List<LiveItemNewBean> data) {
        super(R.layout.mc_healthlive_activity_notice_item, data);
        mHCountDownTimer = new HCountDownTimer(3600 * 24 * 1000L, 1000);
        mHCountDownTimer.start();
        setOnItemClickListener(this);
    }



    @Override
    protected void convert(BaseViewHolder helper, LiveItemNewBean item) {
        super.convert(helper, item);
        McHealthliveActivityNoticeItemBinding binding = McHealthliveActivityNoticeItemBinding.bind(helper.itemView);
        binding.getRoot().setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(8));
            }
        });
        binding.getRoot().setClipToOutline(true);
        GlideUtils.load(mContext, binding.ivCover, item.getBg_image());

        binding.tvTime.setTag(KEY_ITEM_BUTTON, binding.tvReserve);
        // A bean is attached only while time remains; a null tag makes onTick skip this view, so
        // it keeps the preparing message.
        if (item.getRemaind_time() > 0) {
            binding.tvTime.setTag(KEY_ITEM, item);
        } else {
            binding.tvTime.setTag(KEY_ITEM, null);
            binding.tvTime.setText("直播正在准备中，请稍等...");
        }
        if (mHCountDownTimer != null) {
            mHCountDownTimer.setCountDownView(binding.tvTime);
        }
        // Only an unsubscribed item with time left offers to reserve; when the time reaches zero,
        // the timer changes this label to the view text.
        if (item.getIs_subscribes() != 1 && item.getRemaind_time() > 0) {
            binding.tvReserve.setText("立即预约");
        } else {
            binding.tvReserve.setText("立即查看");
        }
    }

    public void cancelCountDown() {
        mHCountDownTimer.cancelAll();
        // With the field null, convert and clearCountDown skip the timer from then on.
        mHCountDownTimer = null;
    }

    public void clearCountDown() {
        if (mHCountDownTimer != null) {
            mHCountDownTimer.clearCountDown();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter data directly; the tapped item's room id and live
        // client go along as route extras.
        LiveItemNewBean item = getData().get(position);
        ARouter.getInstance().build("/live/LiveAssistActivity")
                .withInt("roomId",item.getId())
                .withInt("liveClient",item.getLive_client())
                .navigation();
    }

    private static class HCountDownTimer extends CountDownTimer {

        public List<TextView> viewList = new ArrayList<TextView>();

        public HCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            if (viewList == null || viewList.size() == 0) {
                return;
            }
            LiveItemNewBean liveItemNewBean = null;
            for (int i = 0; i < viewList.size(); i++) {
                final TextView view = viewList.get(i);
                liveItemNewBean = (LiveItemNewBean) view.getTag(KEY_ITEM);
                if (liveItemNewBean == null) continue;
                // remaind_time counts seconds: each one-second tick takes one off the bean itself,
                // so the value survives rebinding.
                int remainTime = liveItemNewBean.getRemaind_time();
                if (remainTime <= 0) {
                    view.setTag(KEY_ITEM, null);
                    view.setText("直播正在准备中，请稍等...");
                    TextView tvReserve = (TextView) view.getTag(KEY_ITEM_BUTTON);
                    if (tvReserve != null){
                        tvReserve.setText("立即查看");
                    }
                } else {
                    // The text shows the value after the decrement. A bean at 90062 becomes 90061,
                    // which splits into 1 day (86400), 1 hour (3600), 1 minute and 1 second,
                    // giving "1天01时01分01秒  开播". A bean at 1 shows all zeros, and the next tick
                    // switches to the preparing message.
                    remainTime -= 1;
                    liveItemNewBean.setRemaind_time(remainTime);

                    final int second = 1;
                    final int minute = second * 60;
                    final int hour = minute * 60;
                    final int day = hour * 24;

                    // 计算文字
                    int leftDay = remainTime / day;
                    int leftHour = remainTime % day / hour;
                    int leftMinute = remainTime % day % hour / minute;
                    int leftSecond = remainTime % day % hour % minute;
                    String leftTextHour = leftHour < 10 ? "0" + leftHour : String.valueOf(leftHour);
                    String leftTextMinute = leftMinute < 10 ? "0" + leftMinute : String.valueOf(leftMinute);
                    String leftTextSecond = leftSecond < 10 ? "0" + leftSecond : String.valueOf(leftSecond);

                    view.setText(MessageFormat.format("{0}天{1}时{2}分{3}秒  开播", leftDay, leftTextHour, leftTextMinute, leftTextSecond));
                }
            }
        }

        @Override
        public void onFinish() {
        }

        public void setCountDownView(TextView textView) {
            // Tags are compared by reference, and the view's tag is set before this call. A
            // recycled TextView therefore matches its own earlier entry, and any other view still
            // holding the same bean is dropped, so no view is listed twice and each bean is
            // decremented at most once per tick. If the incoming tag is null, every registered
            // view with a null tag is removed.
            ListIterator<TextView> iterator = viewList.listIterator();
            while (iterator.hasNext()) {
                final TextView temp = iterator.next();
                if (temp.getTag(KEY_ITEM) == textView.getTag(KEY_ITEM)) {
                    iterator.remove();
                }
            }
            viewList.add(textView);
        }

        public void clearCountDown() {
            // 防止更新广播到item
            for (View view : viewList) {
                // Nulling the tags detaches the views from their beans, and clearing the list
                // stops ticks from reaching them until convert registers them again.
                view.setTag(KEY_ITEM, null);
            }
            viewList.clear();
        }

        public void cancelAll() {
            clearCountDown();
            // onTick returns early when the list is null.
            viewList = null;
            cancel();
        }
    }
}
