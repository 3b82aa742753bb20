/*
 * Binds each vote summary row to its date, title and status text, plus a voted or not-voted label.
 * Answered labels and status-3 statuses are shown in grey.
 */
package com.telteria.live.polyv.vote.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.easefun.polyv.livecommon.R;
import com.easefun.polyv.livecommon.databinding.McLivevoteListFragmentItemBinding;
import com.easefun.polyv.livecommon.module.data.LiveVoteListRespBean;
import com.telteria.mcbase.base.adapter.BaseAdapter;

import java.util.List;

public class LiveVoteListAdapter extends BaseAdapter<LiveVoteListRespBean.VoteListItem> {

    /**
     * Rows use the list item layout and the given list as data.
     */
    public LiveVoteListAdapter(List<LiveVoteListRespBean.VoteListItem> data) {
        super(R.layout.mc_livevote_list_fragment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveVoteListRespBean.VoteListItem item) {
        super.convert(holder, item);
        final McLivevoteListFragmentItemBinding binding = McLivevoteListFragmentItemBinding.bind(holder.itemView);
        // Date and status text are shown as the item provides them, with no formatting here.
        binding.tvDate.setText(item.getCreated_at());
        binding.tvTitle.setText(item.getTitle());
        binding.tvStatus.setText(item.getStatus_text());
        // Answered items get the voted label in deep grey; unanswered ones get the not-voted label
        // in the theme color.
        if (item.getIs_answer() == 1) {
            binding.tvVoteStatus.setText("已投票");
            binding.tvVoteStatus.setTextColor(ContextCompat.getColor(mContext, R.color.mc_color_gray_deep));
        } else {
            binding.tvVoteStatus.setText("未投票");
            binding.tvVoteStatus.setTextColor(ContextCompat.getColor(mContext, R.color.mc_color_theme));
        }
        // Status 3 greys the status text; any other status uses the theme color.
        if (item.getStatus() == 3) {
            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.mc_color_gray_deep));
        } else {
            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.mc_color_theme));
        }
    }
}
