/*
 * View holder for the custom bulletin item type. It looks up chat_msg_tv when it is constructed,
 * and processData passes the binding straight to PLVBaseViewHolder without doing anything more.
 */
package com.easefun.polyv.liveecommerce.modules.chatroom;

import android.view.View;
import android.widget.TextView;

import com.easefun.polyv.livecommon.ui.widget.itemview.PLVBaseViewData;
import com.easefun.polyv.livecommon.ui.widget.itemview.holder.PLVBaseViewHolder;
import com.easefun.polyv.liveecommerce.R;

/**
 * 自定义的公告
 */
public class PLVECChatMessageCustomBulletinViewHolder extends PLVBaseViewHolder<PLVBaseViewData, PLVECChatMessageAdapter> {
    private TextView chatMsgTv;
    public PLVECChatMessageCustomBulletinViewHolder(View itemView, PLVECChatMessageAdapter adapter) {
        super(itemView, adapter);
    chatMsgTv=findViewById(R.id.chat_msg_tv);

    }

    @Override
    public void processData(PLVBaseViewData data, int position) {
        super.processData(data, position);
    }

}
