/*
 * Stand-in for the Polyv e-commerce scene's chat list adapter: one row per message, by item type
 * a text message, an image message or the room's bulletin, each bound by the app's view holders;
 * taps on an image go to the listener.
 */
package com.easefun.polyv.liveecommerce.modules.chatroom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easefun.polyv.livecommon.ui.widget.itemview.PLVBaseViewData;
import com.easefun.polyv.livecommon.ui.widget.itemview.holder.PLVBaseViewHolder;
import com.easefun.polyv.liveecommerce.R;

import java.util.List;

public class PLVECChatMessageAdapter extends RecyclerView.Adapter<PLVBaseViewHolder> {
    public static final int ITEMTYPE_SPEAK = 1;
    public static final int ITEMTYPE_IMG = 2;
    public static final int ITEMTYPE_CUSTOM_BULLETIN = 3;

    private final List<PLVBaseViewData> dataList;
    private OnViewActionListener onViewActionListener;

    public PLVECChatMessageAdapter(List<PLVBaseViewData> dataList) {
        this.dataList = dataList;
    }

    public void setOnViewActionListener(OnViewActionListener listener) {
        onViewActionListener = listener;
    }

    public void callOnChatImgClick(View view, String imgUrl) {
        if (onViewActionListener != null) {
            onViewActionListener.onChatImgClick(view, imgUrl);
        }
    }

    @NonNull
    @Override
    public PLVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code here, holding only the views the holders find by id, where the
        // SDK's adapter inflates a layout for each item type.
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(parent.getContext());
        message.setId(R.id.chat_msg_tv);
        item.addView(message);
        if (viewType == ITEMTYPE_IMG) {
            ImageView image = new ImageView(parent.getContext());
            image.setId(R.id.chat_img_iv);
            item.addView(image);
            return new PLVECChatMessageImgViewHolder(item, this);
        }
        return viewType == ITEMTYPE_CUSTOM_BULLETIN ? new PLVECChatMessageCustomBulletinViewHolder(item, this)
                : new PLVECChatMessageSpeakViewHolder(item, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull PLVBaseViewHolder holder, int position) {
        holder.processData(dataList.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnViewActionListener {
        void onChatImgClick(View view, String imgUrl);
    }
}
