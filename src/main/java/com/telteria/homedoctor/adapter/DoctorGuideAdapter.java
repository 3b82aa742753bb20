/*
 * Binds each document-list entry to a doctor_guide_item row that shows the entry's title, and
 * toggles doctorGuideView according to the row's position.
 */
package com.telteria.homedoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.entity.HomeDoctorDetailEntity;

import java.util.List;

public class DoctorGuideAdapter extends BaseQuickAdapter<HomeDoctorDetailEntity.DataBean.DocumentListBean.ListBean, BaseViewHolder> {
    public DoctorGuideAdapter(List<HomeDoctorDetailEntity.DataBean.DocumentListBean.ListBean> data) {
        super(R.layout.doctor_guide_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDoctorDetailEntity.DataBean.DocumentListBean.ListBean item) {
        // Position 0 hides doctorGuideView. Every other row shows it.
        helper.setVisible(R.id.doctorGuideView, helper.getPosition() != 0);
        // Title text is the only per-item data this row shows; the visibility line above is set
        // explicitly so a recycled row never keeps a stale state.
        helper.setText(R.id.doctorGuideContent, item.getTitle());
    }
}
