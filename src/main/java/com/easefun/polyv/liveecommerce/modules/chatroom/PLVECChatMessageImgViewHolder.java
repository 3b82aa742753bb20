/*
 * Shows an image chat message. Listeners are attached once at construction; every later bind sizes
 * and loads the image and writes the sender span into chat_msg_tv. The fields chatImgUrl,
 * chatImgWidth, chatImgHeight and nickSpan belong to the base holder and are read only after
 * super.processData.
 */
package com.easefun.polyv.liveecommerce.modules.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyv.livecommon.module.utils.imageloader.PLVImageLoader;
import com.easefun.polyv.livecommon.ui.widget.PLVCopyBoardPopupWindow;
import com.easefun.polyv.livecommon.ui.widget.itemview.PLVBaseViewData;
import com.easefun.polyv.liveecommerce.R;

/**
 * 直播间图片消息的展示
 *
 */
public class PLVECChatMessageImgViewHolder extends PLVECChatMessageCommonViewHolder<PLVBaseViewData, PLVECChatMessageAdapter> {
    private ImageView chatImgIv;
    private TextView chatMsgTv;

    public PLVECChatMessageImgViewHolder(View itemView, final PLVECChatMessageAdapter adapter) {
        super(itemView, adapter);
        chatImgIv = findViewById(R.id.chat_img_iv);
        // chatImgUrl is read when the click happens rather than captured here, so after the holder
        // is rebound a click uses the URL of the current item.
        chatImgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.callOnChatImgClick(v, chatImgUrl);
            }
        });
        // Returning true consumes the long press, so the click listener does not fire after it; no
        // copy text is passed, only null.
        chatImgIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PLVCopyBoardPopupWindow.showAndReport(chatImgIv, true, null);
                return true;
            }
        });

        chatMsgTv = findViewById(R.id.chat_msg_tv);
    }

    @Override
    public void processData(PLVBaseViewData data, int position) {
        super.processData(data, position);
        // Runs before the load so the ImageView is already sized for this item when the bitmap
        // arrives.
        fitChatImgWH(chatImgWidth, chatImgHeight, chatImgIv, 64, 36);
        // The same drawable is passed for both drawable arguments of loadImage.
        PLVImageLoader.getInstance().loadImage(itemView.getContext(), chatImgUrl, R.drawable.plvec_img_site,R.drawable.plvec_img_site, chatImgIv);
        chatMsgTv.setText(nickSpan);
    }


}
