/*
 * Generic BaseQuickAdapter over BaseViewHolder whose convert binds nothing, so subclasses override
 * convert to fill each row from its item of type T.
 */
package com.telteria.mcbase.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);

    }

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, T t) {

    }

}
