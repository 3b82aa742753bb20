/*
 * Plain RecyclerView adapter that shows one row per health entity, with its title and a divider.
 * The row count comes from ListUtil.getSize over the held list. Each bind hands the position to
 * the holder, which reads the entity from the adapter's list. Tapping a row builds a web-page URL
 * from the entity's document number and the stored token. It then navigates through ARouter to the
 * web activity route, passing the title and URL.
 */
package com.telteria.homedoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.entity.HomeHealthEntity;
import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.ListUtil;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.SpUtils;

import java.util.List;

public class HomeHealthAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so callers that change this list must notify the adapter
     * themselves.
     */
    private List<HomeHealthEntity> homeHealthEntities;
    private Context context;

    public HomeHealthAdapter(Context context, List<HomeHealthEntity> healthEntities) {
        this.context = context;
        this.homeHealthEntities = healthEntities;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_health, parent, false);
        return new HomeHealthAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeHealthAdapter.ViewHolder) {
            ((HomeHealthAdapter.ViewHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.getSize(homeHealthEntities);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private View lineView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_title);
            lineView = itemView.findViewById(R.id.view_line);
        }

        public void setData(int position) {
            HomeHealthEntity entity = homeHealthEntities.get(position);
            titleTv.setText(entity.getTitle());
            // The listener is replaced on every bind and captures this entity, so a recycled row
            // always opens its current item.
            ClickUtils.setFastOnClickListener(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url;
                    // The token is read at tap time, not bind time, so a token saved after binding
                    // is still used. With no stored token, string concatenation writes the text
                    // null into the URL.
                    String tk = SpUtils.getInstance().getString("token", null);
                    url = "https://h5.clinic.example/index.html#/document?id=" + entity.getDocumentNo() + "&tk=" + tk;
                    LogUtils.Log_e("homeHealth", "documentNo: " + entity.getDocumentNo());
                    ARouter.getInstance().build("/WebActivity/WebActivity")
                            .withString("title", entity.getTitle())
                            .withString("url", url)//跳转路由
                            .withBoolean("ishtml", false).navigation();
                }
            });
            // The last row hides its divider. With three items, position 2 hides it and positions
            // 0 and 1 show it. The else branch matters because a recycled holder may still carry
            // GONE.
            if (position == ListUtil.getSize(homeHealthEntities) - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
