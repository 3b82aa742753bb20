/*
 * Binds one MeetingDetailBean to a meeting row: its texts, a status dot and colour, and two action
 * buttons whose labels and targets depend on live status, signing state and scene type. The status
 * switch sets the right button first and tags it "participate" only for a started meeting; the
 * left button opens the speaker agreement. For scene types 202 and 203 a second pass overrides
 * both buttons: the link is shown, the right button always opens details, and the left one copies
 * the URL or opens a replay. Subclasses call bindingView from convert.
 */
package com.telteria.meeting.ui.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.telteria.mcbase.base.adapter.BaseAdapter;
import com.telteria.mcbase.dialog.DialogUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telteria.mcconfig.constants.MCCommon;
import com.telteria.meeting.R;
import com.telteria.meeting.databinding.McFragmentMeetingItemBinding;

import java.text.MessageFormat;

public class MeetingItemAdapter extends BaseAdapter<MeetingDetailBean> {

    public MeetingItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void bindingView(McFragmentMeetingItemBinding binding, MeetingDetailBean item) {
        int scene_type = item.getScene_type();
        binding.tvDuration.setText(MessageFormat.format("{0}分钟", item.getDiffTime()));
        binding.tvStartTime.setText(item.getStarted_date());
        binding.tvStartDate.setText(item.getStarted_at());
        binding.tvEndTime.setText(item.getEnded_date());
        binding.tvEndDate.setText(item.getEnded_at());
        binding.tvTitle.setText(item.getTitle());
        binding.tvStatus.setText(item.getLive_status_text());
        //会议状态
        MCCommon.LiveCreatedStatus status = MCCommon.LiveCreatedStatus.getStatus(item.getLive_status());
        // The tag is reset on every bind because rows are recycled; without this a reused row
        // could keep "participate" from an earlier item.
        binding.tvRight.setTag("");
        switch (status) {
            case To_start:
                binding.civDot.setVisibility(View.VISIBLE);
                binding.civDot.setColorFilter(ContextCompat.getColor(mContext, R.color.mc_meeting_status_dot));
                binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.mc_meeting_status));
                binding.tvRight.setText("立即查看");
                break;
            case Started://可参会
                binding.civDot.setVisibility(View.VISIBLE);
                binding.civDot.setColorFilter(Color.parseColor("#57CE68"));
                binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.mc_color_theme));
                binding.tvRight.setText("立即参会");
                binding.tvRight.setTag("participate");
                break;
            default:
                binding.civDot.setVisibility(View.GONE);
                binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.mc_color_gray_deep));
                binding.tvRight.setText("查看详情");
                break;
        }

        binding.tvLeft.setText("讲者协议");
        // Shown when signing is needed and the meeting is not cancelled; for example need 1 with
        // status Cancelled hides it.
        binding.tvLeft.setVisibility(item.getIs_need_sign() == 1 && status != MCCommon.LiveCreatedStatus.Cancelled ? View.VISIBLE : View.GONE);
        // Disabled only for an ended meeting whose required agreement was never signed; the
        // 202/203 branch below re-enables it.
        boolean enabled = !(status == MCCommon.LiveCreatedStatus.End && item.getIs_need_sign() == 1 && item.getIs_sign() == 0);
        binding.tvLeft.setEnabled(enabled);
        binding.tvLeft.setOnClickListener(v -> ARouter.getInstance().build("/meeting/MeetingProtocolActivity")
                .withInt("meetingId", item.getId())
                .navigation());
        binding.tvRight.setOnClickListener(v -> {
            Object tag = v.getTag();
            // Joining goes through the agreement dialog first when a signature is still missing;
            // any other tag, including null or "", opens the detail screen.
            if (tag instanceof String && tag.toString().equals("participate")) {
                if (item.getIs_need_sign() == 1 && item.getIs_sign() == 0) {
                    DialogUtils.showMeetingProtocol(mContext, item.getId());
                } else {
                    ARouter.getInstance().build("/tui/MeetingMainActivity").withInt("meetingId", item.getId()).navigation();
                }
            } else {
                ARouter.getInstance().build("/meeting/MeetingDetailActivity")
                        .withInt("meetingId", item.getId())
                        .navigation();
            }
        });

        //场景类型 202、203 显示会议链接，左侧按钮改为复制地址或查看回放
        if (scene_type == 203 || scene_type == 202) {
            binding.tvLink.setText(MessageFormat.format("会议链接：{0}", item.getMeeting_url()));
            binding.tvLink.setVisibility(View.VISIBLE);
            // Re-enabling here undoes the unsigned-ended rule above, and clearing the tag makes
            // the right button always open details.
            binding.tvLeft.setEnabled(true);
            binding.tvRight.setText("查看详情");
            binding.tvRight.setTag(null);
            // Statuses other than To_start, Started and End keep the left button's visibility,
            // label and agreement click from the general setup.
            switch (status) {
                case To_start://复制
                case Started:
                    binding.tvLeft.setVisibility(View.VISIBLE);
                    binding.tvLeft.setText("复制会议地址");
                    binding.tvLeft.setOnClickListener(v -> {
                        //复制会议地址到粘贴板
                        ClipboardUtils.copyText(item.getMeeting_url());
                        ToastUtils.showLong("会议地址复制成功，请在电脑端浏览器中开哦～");
                    });
                    break;
                case End:
                    binding.tvLeft.setVisibility(View.VISIBLE);
                    //先清除点击事件
                    binding.tvLeft.setOnClickListener(null);
                    // live_status 60 shows a disabled label; 61 enables the button and opens
                    // LiveAssistActivity with roomId as the meeting id and liveClient 1; other End
                    // values keep the earlier label.
                    if (item.getLive_status() == 60) {
                        binding.tvLeft.setText("生成回放中");
                        binding.tvLeft.setEnabled(false);
                    } else if (item.getLive_status() == 61) {
                        binding.tvLeft.setText("查看回放");
                        binding.tvLeft.setEnabled(true);
                        binding.tvLeft.setOnClickListener(v -> ARouter.getInstance().build("/live/LiveAssistActivity")
                                .withInt("roomId", item.getId())
                                .withInt("liveClient", 1)
                                .navigation());

                    }
                    break;
            }
        } else {
            // Other scene types hide the link explicitly, so a recycled row does not show an
            // earlier item's link.
            binding.tvLink.setVisibility(View.GONE);
        }
    }
}
