/*
 * Binds live detail records into two-column grid cards like HealthLiveAdapter, but reads status
 * and content from LiveDetailBean. It toggles the visibility of the badge background instead of
 * recoloring it. The card height is fixed in the constructor and set on every bind.
 */
package com.telteria.live.ui.live.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.live.R;
import com.telteria.live.databinding.McFragmentMyliveItemBinding;
import com.telteria.mcbase.base.adapter.BaseAdapter;
import com.telteria.mcbase.bean.LiveDetailBean;
import com.telteria.mcbase.utils.glide.GlideApp;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class MyLiveAdapter extends BaseAdapter<LiveDetailBean> {

    private final int mItemHeight;

    public MyLiveAdapter() {
        super(R.layout.mc_fragment_mylive_item);
        //屏幕宽度-左右边距和中间间隔，除以2，按宽高比（172:258.75）计算高度
        mItemHeight = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10) * 3) / 2*258.75/172);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDetailBean item) {
        super.convert(helper, item);
        McFragmentMyliveItemBinding binding = McFragmentMyliveItemBinding.bind(helper.itemView);
        // Needs a GridLayoutManager; another layout manager's LayoutParams would fail this cast.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.height = mItemHeight ;
        binding.getRoot().setLayoutParams(layoutParams);

        GlideUtils.load(binding.ivBg, item.getCover_image(),GlideUtils.getRoundedOptions(SizeUtils.dp2px(8)));
        binding.tvStatus.setText(item.getStatus_text());
        binding.tvViewrCount.setText(item.getViewer_count());
        binding.tvTime.setText(item.getStarted_at());
        binding.tvContent.setText(item.getContent());
        // Every branch sets the visibility of viewLiveBg, so a recycled card never keeps the badge
        // background from an earlier status 51 item.
        if (item.getStatus() == 61) {
            GlideUtils.load(binding.ivStatus, R.mipmap.mc_ic_live_playback);
            binding.viewLiveBg.setVisibility(View.GONE);
        } else if (item.getStatus() == 51) {
            GlideApp.with(binding.ivStatus).asGif().load(R.drawable.ic_live_git).into(binding.ivStatus);
            binding.viewLiveBg.setVisibility(View.VISIBLE);
        }else{
            binding.viewLiveBg.setVisibility(View.GONE);
            GlideUtils.load(binding.ivStatus, R.mipmap.mc_ic_live_finished);
        }
    }
}
