/*
 * List item for ended meetings. The shared binding of MeetingItemAdapter fills the embedded
 * meeting layout first. A right-side view then asks for confirmation and tells
 * MeetingListPresenter to delete the meeting by id.
 */
package com.telteria.meeting.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.meeting.R;
import com.telteria.meeting.databinding.McFragmentMeetingEndItemBinding;
import com.telteria.meeting.ui.fragment.MeetingListPresenter;

public class MeetingEndListAdapter extends MeetingItemAdapter {

    private final MeetingListPresenter mPresenter;

    public MeetingEndListAdapter(MeetingListPresenter mPresenter) {
        super(R.layout.mc_fragment_meeting_end_item);
        this.mPresenter = mPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingDetailBean item) {
        super.convert(helper, item);
        McFragmentMeetingEndItemBinding binding = McFragmentMeetingEndItemBinding.bind(helper.itemView);
        bindingView(binding.layoutContent, item);
        // The listener is set again on each bind, so a recycled row always deletes the item it
        // currently shows.
        binding.right.setOnClickListener(v -> DialogUtils.showTips(mContext, "确认删除？", (dialog, which) -> mPresenter.del(item.getId())));
    }
}
