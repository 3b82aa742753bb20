/*
 * Binds live application records into rows showing creation time, a status badge colored by status
 * code, title, content and start time. An optional info block shows audit remarks for some
 * statuses, or the computer-side push address and login password with a copy button.
 */
package com.telteria.live.ui.live.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.live.R;
import com.telteria.live.databinding.McFragmentLiveApplyItemBinding;
import com.telteria.mcbase.base.adapter.BaseAdapter;
import com.telteria.mcbase.bean.LiveDetailBean;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

public class LiveApplyAdapter extends BaseAdapter<LiveDetailBean> {

    public LiveApplyAdapter() {
        super(R.layout.mc_fragment_live_apply_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDetailBean item) {
        super.convert(helper, item);
        McFragmentLiveApplyItemBinding binding = McFragmentLiveApplyItemBinding.bind(helper.itemView);

        binding.tvTime.setText(item.getCreated_at());
        binding.tvStatus.setText(item.getStatus_text());
        // Made visible first so a recycled row whose badge was hidden by the fallback branch shows
        // it again.
        binding.tvStatus.setVisibility(View.VISIBLE);

        // Statuses 11, 41, 13, 43 and 99 take yellow, 50 and 53 take green, and 10, 30 and 40 take
        // blue; any other code hides the badge.
        if (item.getStatus() == 11 || item.getStatus() == 41
                || item.getStatus() == 13 || item.getStatus() == 43
                || item.getStatus() == 99) {
            binding.tvStatus.setBackgroundResource(R.drawable.mc_bg_shape_live_status_yellow);
        } else if (item.getStatus() == 50 || item.getStatus() == 53) {
            binding.tvStatus.setBackgroundResource(R.drawable.mc_bg_shape_live_status_green);
        } else if (item.getStatus() == 10 || item.getStatus() == 30 || item.getStatus() == 40) {
            binding.tvStatus.setBackgroundResource(R.drawable.mc_bg_shape_live_status_blue);
        } else {
            binding.tvStatus.setVisibility(View.GONE);
        }

        binding.tvTitle.setText(item.getTitle());
        binding.tvContent.setText(item.getContent());
        binding.tvLiveTimeValue.setText(item.getStarted_at());

        // Both are hidden first, so a row shows the info block only when one of the branches below
        // applies.
        binding.tvInfo.setVisibility(View.GONE);
        binding.llCopy.setVisibility(View.GONE);
        // Remarks take priority over push details and need non-empty text plus status 11, 41 or
        // 99, so the yellow statuses 13 and 43 never show remarks.
        if (StringUtils.null2Length0(item.getAudit_remarks()).length() > 0 && (item.getStatus() == 11 || item.getStatus() == 41 || item.getStatus() == 99)) {
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(item.getAudit_remarks());
        } else if (item.getScreen_type() == 1
                && item.getLivevideo() != null
                && (StringUtils.null2Length0(item.getLivevideo().getPage_push_url()).length() > 0
                || StringUtils.null2Length0(item.getLivevideo().getPassword()).length() > 0)) {
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.llCopy.setVisibility(View.VISIBLE);
            String push_url = "电脑端直播地址：" + item.getLivevideo().getPage_push_url() + "\n" + "电脑端登录口令：" + item.getLivevideo().getPassword();
            binding.tvInfo.setText(push_url);
        }
        // Set on every bind; it copies whatever tvInfo shows at click time, and the button is
        // visible only in the push-details branch.
        binding.llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardUtils.copyText(binding.tvInfo.getText());
                ToastUtils.showShort("复制成功");
            }
        });
    }
}
