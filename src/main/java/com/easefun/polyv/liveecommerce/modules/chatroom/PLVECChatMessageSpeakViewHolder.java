/*
 * Shows a text chat message as the sender span followed by the message text. When the bound
 * message is a PLVBulletinEvent whose bean is non-null, the bulletin content replaces the base
 * holder's speakMsg before the text is set. The long-press listener copies whatever the TextView
 * shows at that moment.
 */
package com.easefun.polyv.liveecommerce.modules.chatroom;

import android.view.View;
import android.widget.TextView;

import com.easefun.polyv.livecommon.module.modules.chatroom.PLVBulletinEvent;
import com.easefun.polyv.livecommon.ui.widget.PLVCopyBoardPopupWindow;
import com.easefun.polyv.livecommon.ui.widget.itemview.PLVBaseViewData;
import com.easefun.polyv.liveecommerce.R;
import com.telteria.mcbase.bean.LiveDetailNewBean;

/**
 * 直播间文字消息的展示
 *
 */
public class PLVECChatMessageSpeakViewHolder extends PLVECChatMessageCommonViewHolder<PLVBaseViewData, PLVECChatMessageAdapter> {
    private final TextView chatMsgTv;

    public PLVECChatMessageSpeakViewHolder(View itemView, PLVECChatMessageAdapter adapter) {
        super(itemView, adapter);
        chatMsgTv = findViewById(R.id.chat_msg_tv);
        chatMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Takes the text at the time of the press, so it always reflects the most recent
                // bind.
                PLVCopyBoardPopupWindow.showAndReport(chatMsgTv, true, chatMsgTv.getText().toString());
                return true;
            }
        });

    }

    @Override
    public void processData(PLVBaseViewData data, int position) {
        super.processData(data, position);
        // The base processData must run first so that messageData and speakMsg hold this item's
        // values before the override is applied.
        if(messageData instanceof PLVBulletinEvent){
            LiveDetailNewBean liveDetailBean = ((PLVBulletinEvent) messageData).getLiveDetailBean();
            // When the bean is null, speakMsg keeps whatever the base holder set.
            if(liveDetailBean!=null){
                speakMsg=liveDetailBean.getBulletin_content();
            }
        }
        chatMsgTv.setText(nickSpan.append(speakMsg));
    }


}
