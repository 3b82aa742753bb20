/*
 * Stand-in for the Polyv scene's emoji grid: one cell per face of PLVFaceManager; a tap hands the
 * face's "[name]" to the listener.
 */
package com.easefun.polyv.liveecommerce.modules.chatroom.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.easefun.polyv.livecommon.module.utils.span.PLVFaceManager;

import java.util.ArrayList;
import java.util.List;

public class PLVSAEmojiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> faces = new ArrayList<>(PLVFaceManager.getInstance().getFaceMap().keySet());
    private OnViewActionListener onViewActionListener;

    public void setOnViewActionListener(OnViewActionListener listener) {
        onViewActionListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = ConvertUtils.dp2px(32);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String face = faces.get(position);
        ((ImageView) holder.itemView).setImageResource(PLVFaceManager.getInstance().getFaceId(face));
        holder.itemView.setOnClickListener(v -> {
            if (onViewActionListener != null) onViewActionListener.onEmojiViewClick(face);
        });
    }

    @Override
    public int getItemCount() {
        return faces.size();
    }

    public interface OnViewActionListener {
        void onEmojiViewClick(String emo);
    }

    /** Equal gaps between the cells of a grid of spanCount columns (and at its edges if asked). */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) outRect.top = spacing;
                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) outRect.top = spacing;
            }
        }
    }
}
