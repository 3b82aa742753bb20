/*
 * Binds each MineListBean to one row of a list: the point marker's visibility, the title, the
 * description, an image that Glide loads from the bean's image string parsed as a Uri, and a
 * right-hand icon. The icon is hidden only for the item whose id is 1501. The constructor hands
 * the list to the base adapter and also copies it into a separate field.
 */
package com.telteria.mydoctor.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.mydoctor.R;
import com.telteria.mydoctor.entity.MineListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>@description</b><br>
 * <p>我的界面列表adapter</p><br>
 * */
public class MineListAdapter extends BaseQuickAdapter<MineListBean, BaseViewHolder> {
    /**
     * Filled once in the constructor, so later changes to the adapter's own list are not reflected
     * here.
     */
    ArrayList<MineListBean> data;

    public MineListAdapter(int layoutResId, List<MineListBean> data) {
        super(layoutResId, data);
        // A new list is created so that changes to this copy never reach the caller's list.
        this.data = new ArrayList<>();
        this.data.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineListBean item) {
        helper.setVisible(R.id.mine_list_point, item.isShowPoint());
        helper.setText(R.id.mine_user_info_item_title, item.getTitles());
        helper.setText(R.id.mine_list_detail, item.getDescription());
        ImageView imageView = helper.getView(R.id.mine_user_info_item_image);
        Glide.with(mContext).load(Uri.parse(item.getImages())).into(imageView);
        // INVISIBLE keeps the icon's space, so the row layout does not shift. The else branch must
        // set VISIBLE again because a recycled holder may still carry the hidden state from an
        // earlier 1501 row.
        if (item.getId() == 1501){
            ImageView icRight = helper.getView(R.id.mine_list_right);
            icRight.setVisibility(View.INVISIBLE);
        } else {
            ImageView icRight = helper.getView(R.id.mine_list_right);
            icRight.setVisibility(View.VISIBLE);
        }
    }

}
