/*
 * Binds live-stream entries to homefragment_live_item rows. The numeric live status is mapped to
 * an index that selects a label, an icon and a background. The row also shows the viewer count
 * when present, the cover image, the title and the start time. The first row gets its own layout
 * params with a right margin. Every other row gets back the params its view had when first bound.
 */
package com.telteria.homedoctor.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.entity.LiveListEntity;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.UIUtils;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<LiveListEntity.DataBean.ListBean, BaseViewHolder> {

    public LiveAdapter(List<LiveListEntity.DataBean.ListBean> data) {
        super(R.layout.homefragment_live_item, data);
    }

    /**
     * These four indexes line up with the four entries of statuses and icons below, so both arrays
     * must keep the same order and length.
     */
    private final int LIVE_NOW = 0;
    private final int LIVE_STAY = 1;
    private final int LIVE_BACK = 2;
    private final int LIVE_AGAIN = 3;
    private String[] statuses = {"直播中", "待开始", "已结束", "回放"};
    private int[] icons = {R.mipmap.ic_live_git, R.mipmap.icon_stay, R.mipmap.icon_back, R.mipmap.icon_back};

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveListEntity.DataBean.ListBean item) {
        int currentLive = 0;
        LinearLayout itemlive = (LinearLayout) helper.getView(R.id.live_item);
        // On a view's first bind, its original layout params are stored in a tag keyed by
        // R.id.live_item. They can then be restored after a position-0 bind replaced them.
        if (itemlive.getTag(R.id.live_item) == null) {
            itemlive.setTag(R.id.live_item, itemlive.getLayoutParams());
        }
        // Position 0 gets fresh WRAP_CONTENT params with a 5dp right margin. Other positions
        // restore the saved params, otherwise a view recycled from position 0 would keep that
        // margin.
        if (helper.getPosition() == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, UIUtils.dp2px(mContext, 5), 0);
            itemlive.setLayoutParams(params);
        } else {
            itemlive.setLayoutParams((ViewGroup.LayoutParams) itemlive.getTag(R.id.live_item));
        }
        // Status 51 maps to index 0, 50 to 1, 60 to 2 and 61 to 3. Any other value leaves
        // currentLive at 0 and is drawn like index 0.
        if (item.getLive_status() == 51) {
            currentLive = LIVE_NOW;
        } else if (item.getLive_status() == 50) {
            currentLive = LIVE_STAY;
        } else if (item.getLive_status() == 60) {
            currentLive = LIVE_BACK;
        } else if (item.getLive_status() == 61) {
            currentLive = LIVE_AGAIN;
        }
        // Index 0 and index 1 each get their own background, while indexes 2 and 3 share
        // live_stay_bg.
        if (currentLive == 0) {
            helper.setBackgroundRes(R.id.live_status_bg, R.drawable.live_status_bg);
        } else if (currentLive == 1) {
            helper.setBackgroundRes(R.id.live_status_bg, R.drawable.live_stay_bg1);
        } else {
            helper.setBackgroundRes(R.id.live_status_bg, R.drawable.live_stay_bg);
        }
        // A null or empty viewer count hides the counter. Otherwise it is shown, padded with one
        // space on each side.
        if (item.getViewer_count() == null
                || TextUtils.isEmpty(item.getViewer_count())) {
            helper.setVisible(R.id.live_status_clicks, false);
        } else {
            helper.setVisible(R.id.live_status_clicks, true);
            LogUtils.Log_i(TAG, "convert: " + item.getViewer_count());
            helper.setText(R.id.live_status_clicks, " " + item.getViewer_count() + " ");
        }
        Glide.with(mContext).load(item.getCover_image()).into((ImageView) helper.getView(R.id.live_background));
        Glide.with(mContext).load(icons[currentLive]).transform(new CenterCrop()).into((ImageView) helper.getView(R.id.live_status_img));
        helper.setText(R.id.live_status_title, statuses[currentLive]);
        helper.setText(R.id.live_title, item.getTitle());
        helper.setText(R.id.live_data, item.getStarted_at());
    }
}
