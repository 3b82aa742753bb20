/*
 * Stand-in for the Polyv scene's grid of the channel's own emotion images (loaded with Glide); a
 * tap hands the image to the listener.
 */
package com.easefun.polyv.liveecommerce.modules.chatroom.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.easefun.polyv.livescenes.model.PLVEmotionImageVO;

import java.util.List;

public class PLVSAEmotionPersonalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PLVEmotionImageVO.EmotionImage> images;
    private OnViewActionListener onViewActionListener;

    public PLVSAEmotionPersonalListAdapter(List<PLVEmotionImageVO.EmotionImage> images) {
        this.images = images;
    }

    public void setOnViewActionListener(OnViewActionListener listener) {
        onViewActionListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = ConvertUtils.dp2px(60);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PLVEmotionImageVO.EmotionImage image = images.get(position);
        Glide.with(holder.itemView).load(image.getUrl()).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (onViewActionListener != null) onViewActionListener.onEmotionViewClick(image);
        });
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public interface OnViewActionListener {
        void onEmotionViewClick(PLVEmotionImageVO.EmotionImage emotionImage);
    }

    public static class GridSpacingItemDecoration extends PLVSAEmojiListAdapter.GridSpacingItemDecoration {

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            super(spanCount, spacing, includeEdge);
        }
    }
}
