/*
 * Binds the options of one vote detail to rows. Each row shows a letter prefix and the option
 * text. Once the vote has status 3 or the viewer has answered, the checkbox gives way to a
 * progress bar, a count with percentage, and a marker on the chosen option.
 */
package com.telteria.live.polyv.vote.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.easefun.polyv.livecommon.R;
import com.easefun.polyv.livecommon.databinding.McLivevoteDetailFragmentQaItemBinding;
import com.easefun.polyv.livecommon.module.data.LiveVoteDetailRespBean;
import com.easefun.polyv.livecommon.module.utils.span.PLVRelativeImageSpan;
import com.plv.thirdpart.blankj.utilcode.util.ConvertUtils;
import com.telteria.mcbase.base.adapter.BaseAdapter;

import java.util.List;

public class LiveVoteDetailAdapter extends BaseAdapter<LiveVoteDetailRespBean.OptionData> {

    /**
     * Row prefixes by position; rows past the 26th get none.
     */
    public static final String[] LETTER = new String[]{
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"};

    /**
     * Vote-level state that decides, for every row, between the voting view and the result view.
     */
    private final LiveVoteDetailRespBean.Data mRespBean;

    public LiveVoteDetailAdapter(List<LiveVoteDetailRespBean.OptionData> data, LiveVoteDetailRespBean.Data respBean) {
        super(R.layout.mc_livevote_detail_fragment_qa_item, data);
        mRespBean = respBean;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveVoteDetailRespBean.OptionData item) {
        super.convert(holder, item);
        final McLivevoteDetailFragmentQaItemBinding binding = McLivevoteDetailFragmentQaItemBinding.bind(holder.itemView);

        // The marker image is drawn as a span over a single space, so it can follow the title text
        // inline.
        final Drawable drawableO = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.mc_options_seleted, mContext.getTheme());
        final int px = ConvertUtils.dp2px(16);
        // Keeps a 76:32 width-to-height ratio at 16dp tall; where 16dp is 32 px, the bounds are 76
        // by 32.
        drawableO.setBounds(0, 0, px * 76 / 32, px);
        final PLVRelativeImageSpan imageSpan = new PLVRelativeImageSpan(drawableO, 3);
        final SpannableString spannableStringO = new SpannableString(" ");
        spannableStringO.setSpan(imageSpan, 0, spannableStringO.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The letter follows the row's absolute position, so the first row reads "A " before its
        // text.
        final int position = holder.getAbsoluteAdapterPosition();
        binding.tvTitle.setText(getLetter(position));
        binding.tvTitle.append(item.getOption_content());
        // The theme color marks the chosen option only after the viewer has answered; otherwise
        // every title uses the main text color.
        if (mRespBean.getIs_answer() == 1) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(mContext, item.getIs_choose() == 1 ? R.color.mc_color_theme : R.color.text_main));
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
        }
        binding.cbBox.setChecked(item.getIs_choose() == 1);
        // The checkbox only mirrors is_choose; taps on it are not handled by the row.
        binding.cbBox.setClickable(false);
        // Progress takes the percent truncated to an int, while the text formats Math.floor's
        // double, so 33.7 gives progress 33 and the text "33.0%".
        if (mRespBean.getStatus() == 3 || mRespBean.getIs_answer() == 1) {
            //已结束或已投票
            binding.cbBox.setVisibility(View.GONE);
            //设置百分比
            binding.pbSelected.setProgress((int) item.getPercent());
            //设置结果
            binding.tvResult.setText(String.format("%d人已选 (%s%%)", item.getChoose_count(), Math.floor(item.getPercent())));
            //显示
            binding.pbSelected.setVisibility(View.VISIBLE);
            // Only the viewer's chosen option gets the trailing marker.
            if (item.getIs_choose() == 1) {
                binding.tvTitle.append(" ");
                binding.tvTitle.append(spannableStringO);
            }
        } else {
            // The voting view hides the results and shows the checkbox.
            binding.pbSelected.setVisibility(View.GONE);
            binding.tvResult.setVisibility(View.GONE);
            binding.cbBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the letter plus a space, e.g. 0 gives "A ", and an empty string from 26 upward.
     */
    public static final String getLetter(int i) {
        return i < LETTER.length ? LETTER[i] + " " : "";
    }
}
