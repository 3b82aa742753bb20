/*
 * List adapter that writes each String into the item_phone text view of the row layout it is
 * given, one row per string.
 */
package com.telteria.auditdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.auditdoctor.R;

import java.util.List;

public class SaveImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SaveImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_phone, item);
    }
}
