/*
 * Binds each room entity to a my_room_item row with its name and unread count. When the entity has
 * its function, the row shows the selected icon, a full-opacity name and the count when it is
 * above zero. Without it, the row shows the unselected icon, a half-transparent name and no count.
 */
package com.telteria.homedoctor.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.entity.MyRoonEntity;
import com.telteria.servicemanager.utils.LogUtils;

import java.util.List;

public class MyRoomAdapter extends BaseQuickAdapter<MyRoonEntity, BaseViewHolder> {

    public MyRoomAdapter(List<MyRoonEntity> data) {
        super(R.layout.my_room_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyRoonEntity item) {
        helper.setText(R.id.my_room_name, item.getName());
        // Prefixing with an empty string turns the int into text. Passing a bare int to setText
        // would treat it as a string resource id.
        helper.setText(R.id.my_room_count, "" + item.getUnReadCount());
        LogUtils.Log_i(TAG, "convert: " + item.getUnReadCount() + "————" + item.getName());
        if (item.isHasFunction()) {//如果有权限
            Glide.with(mContext).load(item.getSelectIcon()).into((ImageView) helper.getView(R.id.my_room_img));
            helper.setAlpha(R.id.my_room_name, 1.0f);
            // A count of zero or less hides the badge, so only positive counts appear. Both
            // branches set the badge's visibility because holders are reused.
            if (item.getUnReadCount() > 0) { // 有未读消息时显示数量
                helper.setVisible(R.id.my_room_count, true);
            } else {
                helper.setVisible(R.id.my_room_count, false);
            }
        } else {
            helper.setVisible(R.id.my_room_count, false);
            helper.setAlpha(R.id.my_room_name, 0.5f);
            Glide.with(mContext).load(item.getUnselectIcon()).into((ImageView) helper.getView(R.id.my_room_img));
        }
    }
}
