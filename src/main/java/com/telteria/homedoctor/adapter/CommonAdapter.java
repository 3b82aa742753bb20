/*
 * Binds each packet-set entry to a common_menu_item row with its name, an image and a share
 * control. The image comes from the entry's URL, or from the no_banner drawable when that URL is
 * null or empty. Both are center-cropped. Every bind reads the static isPrescriptionSupport flag
 * to decide whether the share control is visible, so all instances share that switch.
 */
package com.telteria.homedoctor.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.entity.HomeDoctorDetailEntity;

import java.util.List;

public class CommonAdapter extends BaseQuickAdapter<HomeDoctorDetailEntity.DataBean.DoctorPacketSetsListBean, BaseViewHolder> {
    public CommonAdapter(List<HomeDoctorDetailEntity.DataBean.DoctorPacketSetsListBean> data) {
        super(R.layout.common_menu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDoctorDetailEntity.DataBean.DoctorPacketSetsListBean item) {
        // Registering commomShare as a child click lets the adapter's item-child click listener
        // receive taps on the share control, separately from taps on the whole row.
        helper.addOnClickListener(R.id.commomShare);
        helper.setText(R.id.commitName, item.getName());
        if (item.getImageUrl() != null
                && !item.getImageUrl().equals("")
                && !item.getImageUrl().isEmpty()) {
            Glide.with(mContext).load(item.getImageUrl()).transform(new CenterCrop()).into((ImageView) helper.getView(R.id.commitImg));
        } else {
            Glide.with(mContext).load(R.drawable.no_banner).transform(new CenterCrop()).into((ImageView) helper.getView(R.id.commitImg));
        }
        if (isPrescriptionSupport) {
            helper.setVisible(R.id.commomShare, true);
        } else {
            helper.setVisible(R.id.commomShare, false);
        }
    }

    /**
     * Static and read on each convert, so a change shows only on rows bound after it unless the
     * list is refreshed.
     */
    public static boolean isPrescriptionSupport = false;
}
