/*
 * Binds each push message to a push_message row that shows its content and creation time, plus an
 * unread marker.
 */
package com.telteria.homedoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.entity.PushMessageEntity;

import java.util.List;

public class PushMessageAdapter extends BaseQuickAdapter<PushMessageEntity.Data, BaseViewHolder> {
    public PushMessageAdapter(List<PushMessageEntity.Data> data) {
        super(R.layout.push_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushMessageEntity.Data item) {
        // Only an isRead value of exactly "0" shows the marker. Any other value, including null,
        // hides it.
        if ("0".equals(item.getIsRead())) {
            helper.setVisible(R.id.isReadView, true);
        } else {
            helper.setVisible(R.id.isReadView, false);
        }
        helper.setText(R.id.contentTv, item.getContent());
        helper.setText(R.id.timeTv, item.getCreateTime());
    }
}
