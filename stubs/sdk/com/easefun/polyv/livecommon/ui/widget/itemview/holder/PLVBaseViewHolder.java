/*
 * Stand-in for the Polyv live SDK: a chat list view holder that knows its adapter and binds one
 * item's data.
 */
package com.easefun.polyv.livecommon.ui.widget.itemview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.easefun.polyv.livecommon.ui.widget.itemview.PLVBaseViewData;

public class PLVBaseViewHolder<Data extends PLVBaseViewData, Adapter extends RecyclerView.Adapter> extends RecyclerView.ViewHolder {
    protected Adapter adapter;

    public PLVBaseViewHolder(View itemView, Adapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public void processData(Data data, int position) {
    }
}
