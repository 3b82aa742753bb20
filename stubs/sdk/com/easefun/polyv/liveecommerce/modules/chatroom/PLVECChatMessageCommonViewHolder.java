/*
 * Stand-in for the Polyv e-commerce scene's common chat view holder: reads the message an item
 * carries into the sender's nickname and the text (this stand-in knows no image event, so the
 * image url and size stay empty).
 */
package com.easefun.polyv.liveecommerce.modules.chatroom;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.easefun.polyv.livecommon.ui.widget.itemview.PLVBaseViewData;
import com.easefun.polyv.livecommon.ui.widget.itemview.holder.PLVBaseViewHolder;
import com.plv.socket.event.chat.PLVSpeakEvent;

public class PLVECChatMessageCommonViewHolder<Data extends PLVBaseViewData, Adapter extends PLVECChatMessageAdapter> extends PLVBaseViewHolder<Data, Adapter> {
    protected Object messageData;
    protected SpannableStringBuilder nickSpan;
    protected String speakMsg;
    protected String chatImgUrl;
    protected int chatImgWidth;
    protected int chatImgHeight;

    public PLVECChatMessageCommonViewHolder(View itemView, Adapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void processData(Data data, int position) {
        super.processData(data, position);
        messageData = data.getData();
        nickSpan = new SpannableStringBuilder();
        speakMsg = "";
        if (messageData instanceof PLVSpeakEvent) {
            PLVSpeakEvent speakEvent = (PLVSpeakEvent) messageData;
            if (speakEvent.getUser() != null) {
                nickSpan.append(speakEvent.getUser().getNick()).append("：");
            }
            speakMsg = speakEvent.getMessage();
        }
    }

    /** Sizes an image view to the picture's shape, its longer side between min and max dp. */
    protected void fitChatImgWH(int width, int height, View view, int maxLengthDp, int minLengthDp) {
        int max = ConvertUtils.dp2px(maxLengthDp);
        int min = ConvertUtils.dp2px(minLengthDp);
        int w = min;
        int h = min;
        if (width > 0 && height > 0) {
            int longer = Math.max(width, height);
            float scale = (float) Math.max(min, Math.min(max, longer)) / longer;
            w = Math.round(width * scale);
            h = Math.round(height * scale);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(w, h);
        }
        params.width = w;
        params.height = h;
        view.setLayoutParams(params);
    }
}
