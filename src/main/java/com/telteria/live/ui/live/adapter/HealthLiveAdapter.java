/*
 * Binds live items into fixed-height two-column grid cards showing cover, status text, viewer
 * count, start time and title. The status icon and the badge background are chosen from the live
 * status. The card height is computed once in the constructor and applied on every bind.
 */
package com.telteria.live.ui.live.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.live.R;
import com.telteria.live.bean.LiveItemNewBean;
import com.telteria.live.databinding.McFragmentMyliveItemBinding;
import com.telteria.mcbase.base.adapter.BaseAdapter;
import com.telteria.mcbase.utils.glide.GlideApp;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class HealthLiveAdapter extends BaseAdapter<LiveItemNewBean> {
    private int mItemHeight;

    public HealthLiveAdapter(List<LiveItemNewBean> data) {
        super(R.layout.mc_fragment_mylive_item, data);
        initItemHeight();
    }

    private void initItemHeight() {
        //两列宽度按宽高比（172:258.75）计算高度
        mItemHeight = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10) * 3) / 2 * 258.75 / 172);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveItemNewBean item) {
        super.convert(helper, item);
        McFragmentMyliveItemBinding binding = McFragmentMyliveItemBinding.bind(helper.itemView);
        // This cast only holds when the RecyclerView uses a GridLayoutManager; any other layout
        // manager gives a different LayoutParams type and a ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.height = mItemHeight;
        binding.getRoot().setLayoutParams(layoutParams);

        GlideUtils.load(binding.ivBg, item.getCover_image(), GlideUtils.getRoundedOptions(SizeUtils.dp2px(8)));
        binding.tvStatus.setText(item.getLive_status_text());
        binding.tvViewrCount.setText(item.getViewer_count());
        binding.tvTime.setText(item.getStarted_at());
        binding.tvContent.setText(item.getTitle());
        // Reset to black on every bind so a recycled card that last showed status 51 loses its
        // orange background.
        binding.viewLiveBg.setBackgroundResource(R.drawable.mc_bg_shape_black);
        if (item.getLive_status() == 61) {
            GlideUtils.load(binding.ivStatus, R.mipmap.mc_ic_live_playback);
        } else if (item.getLive_status() == 51) {
            GlideApp.with(binding.ivStatus).asGif().load(R.drawable.ic_live_git).into(binding.ivStatus);
            binding.viewLiveBg.setBackgroundResource(R.drawable.mc_bg_shape_ff8b16);
        } else {
            GlideUtils.load(binding.ivStatus, R.mipmap.mc_ic_live_finished);
        }
    }
}
