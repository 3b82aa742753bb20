/*
 * List item for ordinary meeting rows. The base adapter's convert runs first, and then the shared
 * MeetingItemAdapter binding fills the mc_fragment_meeting_item layout for the item.
 */
package com.telteria.meeting.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.telteria.meeting.R;
import com.telteria.meeting.databinding.McFragmentMeetingItemBinding;

public class MeetingListAdapter extends MeetingItemAdapter {

    public MeetingListAdapter() {
        super(R.layout.mc_fragment_meeting_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingDetailBean item) {
        super.convert(helper, item);
        bindingView(McFragmentMeetingItemBinding.bind(helper.itemView), item);
    }
}
