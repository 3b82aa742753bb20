/*
 * Binds a list of strings to list rows, writing each string into the row's item_buttom text view
 * of the layout given at construction.
 */
package com.ixdavo.alerts.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdavo.alerts.R;

import java.util.List;

public class AdapterBottom extends BaseQuickAdapter<String, BaseViewHolder> {

    public AdapterBottom(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_buttom,item);
    }
}
