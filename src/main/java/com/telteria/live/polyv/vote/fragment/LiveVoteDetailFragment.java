/*
 * Shows one vote as a bottom dialog. On creation it asks LiveVoteDetailPresenter for the
 * questionnaire, and each successful load replaces mRespBean and rebuilds one question block per
 * topic in llContent. Option taps and typed reasons are written straight into mRespBean's topic
 * objects, so submitting only reads that model back into a JSON answer array. The right button
 * submits an unanswered vote and otherwise reopens an answered one for editing, tagging
 * tvButtonRight so the next submit becomes an edit. The left button posts a text summary of the
 * choices over EventBus and closes.
 */
package com.telteria.live.polyv.vote.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyv.livecommon.R;
import com.easefun.polyv.livecommon.databinding.McLivevoteDetailFragmentBinding;
import com.easefun.polyv.livecommon.databinding.McLivevoteDetailFragmentQaBinding;
import com.easefun.polyv.livecommon.module.data.LiveVoteDetailRespBean;
import com.easefun.polyv.livecommon.module.data.LiveVoteListRespBean;
import com.easefun.polyv.livecommon.module.data.VoteEmptyEvent;
import com.easefun.polyv.livecommon.module.data.VoteMessageEvent;
import com.easefun.polyv.livecommon.module.utils.span.PLVRelativeImageSpan;
import com.plv.thirdpart.blankj.utilcode.util.ConvertUtils;
import com.telteria.live.polyv.vote.adapter.LiveVoteDetailAdapter;
import com.telteria.mcbase.base.fragment.BaseDialogFragment;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.network.RequestParams;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 投票详情对话框
 *
 */
@Route(path = "/polyvlive/LiveVoteDetailFragment")
public class LiveVoteDetailFragment extends BaseDialogFragment implements LiveVoteDetailContract.View {

    /**
     * Questionnaire id to load. It is read in onViewCreated, so it must be set before the view is
     * created, and it is reused for the reload after a submit.
     */
    public int mId;
    private McLivevoteDetailFragmentBinding mBinding;
    private LiveVoteDetailPresenter mPresenter;
    /**
     * Question blocks keyed by topic id, so notifyQaDataSetChanged can re-render them. Cleared on
     * each load; if two topics share an id, only the last block stays reachable.
     */
    private final ArrayMap<Integer, McLivevoteDetailFragmentQaBinding> mQaItemBindings = new ArrayMap<>();
    /**
     * Last loaded questionnaire, null until the first load succeeds. The adapters, the text
     * watchers and both buttons read and change this same object.
     */
    private LiveVoteDetailRespBean.Data mRespBean;

    @Override
    public int getDialogWidth() {
        return ScreenUtils.getAppScreenWidth();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOutside() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mBinding = McLivevoteDetailFragmentBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPresenter = new LiveVoteDetailPresenter(this);
        // Loading starts here. The buttons below read mRespBean, which only onGetVoteDetailSuccess
        // fills.
        mPresenter.getVoteDetail(mId);

        mBinding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());

        // is_answer 0 means not yet answered, or reopened by notifyQaDataSetChanged, so the click
        // submits. Otherwise the answered vote is opened for editing.
        mBinding.tvButtonRight.setOnClickListener(v -> {
            if (mRespBean.getIs_answer() == 0) {
                submit();
            } else {
                notifyQaDataSetChanged();
            }
        });

        // Builds a one-line summary of the current choices, posts it as a VoteMessageEvent and
        // closes the dialog. For example, a topic with options A and B chosen and remark x gives
        // 已选：A；B；投票原因：x；. Topics without options are skipped, along with their remarks.
        mBinding.tvButtonLeft.setOnClickListener(v -> {
            List<LiveVoteDetailRespBean.TopicData> listTopic = mRespBean.getTopic_data();
            if (listTopic == null || listTopic.size() == 0) {
                return;
            }

            StringBuilder content = new StringBuilder(100);
            for (LiveVoteDetailRespBean.TopicData topicData : mRespBean.getTopic_data()) {
                List<LiveVoteDetailRespBean.OptionData> listOption = topicData.getOption_data();
                if (listOption == null || listOption.size() == 0) {
                    continue;
                }

                // Makes sure the 已选 prefix is added once per topic, just before its first chosen
                // option.
                boolean isVoteTitle = false;
                for (int j = 0; j < listOption.size(); j++) {
                    LiveVoteDetailRespBean.OptionData optionData = listOption.get(j);
                    if (optionData.getIs_choose() == 1) {
                        if (!isVoteTitle) {
                            isVoteTitle = true;
                            content.append("已选：");
                        }
                        content.append(optionData.getOption_content()).append("；");
                    }
                }

                if (!StringUtils.isTrimEmpty(topicData.getRemarks())) {
                    content.append("投票原因：").append(topicData.getRemarks()).append("；");
                }
            }

            VoteMessageEvent event = new VoteMessageEvent(content.toString());
            EventBus.getDefault().post(event);

            dismissAllowingStateLoss();
        });
    }

    private void submit() {
        List<LiveVoteDetailRespBean.TopicData> listTopic = mRespBean.getTopic_data();
        if (listTopic == null || listTopic.size() == 0) {
            return;
        }

        // The tag is non-null only after notifyQaDataSetChanged has set it, meaning an earlier
        // answer is being edited. onGetVoteDetailSuccess clears it for unanswered votes.
        boolean isForceAnswer = mBinding.tvButtonRight.getTag() != null;
        JSONArray answerData = new JSONArray();
        // Each topic with options becomes one object, e.g. topic_id 5, remarks ok, is_answer 1,
        // option_ids [12, 14]. Blank remarks are sent as an empty string, and other remarks are
        // trimmed.
        for (LiveVoteDetailRespBean.TopicData topicData : listTopic) {
            List<LiveVoteDetailRespBean.OptionData> listOption = topicData.getOption_data();
            if (listOption == null || listOption.size() == 0) {
                continue;
            }

            RequestParams item = new RequestParams();
            item.put("topic_id", topicData.getTopic_id());
            String remarks = topicData.getRemarks();
            remarks = StringUtils.isTrimEmpty(remarks) ? "" : remarks;
            item.put("remarks", remarks.trim());
            // When editing, every topic is marked answered. On a first submission each topic keeps
            // the is_answer value it was loaded with.
            item.put("is_answer", isForceAnswer ? 1 : topicData.getIs_answer());
            JSONArray optionIds = new JSONArray();
            for (LiveVoteDetailRespBean.OptionData optionData : listOption) {
                if (optionData.getIs_choose() == 1) {
                    optionIds.put(optionData.getOption_id());
                }
            }
            item.put("option_ids", optionIds);

            answerData.put(item);
        }

        // Both presenter calls post to the same endpoint with the same body, so the edit flag only
        // decides which method is called.
        if (isForceAnswer) {
            mPresenter.editVoteDetail(mRespBean.getId(), answerData);
        } else {
            mPresenter.submitVoteDetail(mRespBean.getId(), answerData);
        }
    }

    private void addQaItem(LiveVoteDetailRespBean.TopicData topicData) {
        // The block is registered and added to the layout before it is filled, so blocks appear in
        // topic order.
        McLivevoteDetailFragmentQaBinding binding = McLivevoteDetailFragmentQaBinding.inflate(getLayoutInflater());
        mQaItemBindings.put(topicData.getTopic_id(), binding);
        mBinding.llContent.addView(binding.getRoot());

        // topic_type 1 is single-choice and gets the single-choice badge. Every other type is
        // treated as multiple-choice, here and in the click handler below.
        int drawableSourceId = topicData.getTopic_type() == 1 ? R.drawable.mc_options_single : R.drawable.mc_options_multiple;
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawableSourceId, mContext.getTheme());
        int dp16 = ConvertUtils.dp2px(16);
        // The badge is 16dp high with a 76:32 width ratio. At 3x density dp16 is 48 px, so the
        // width is 48 * 76 / 32 = 114 px.
        drawable.setBounds(0, 0, dp16 * 76 / 32, dp16);
        PLVRelativeImageSpan imageSpan = new PLVRelativeImageSpan(drawable, 3);
        // A one-space string carries the badge span so the topic title can be appended after it.
        SpannableString spannableString = new SpannableString(" ");
        spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvQaTitle.setText(spannableString);
        binding.tvQaTitle.append(topicData.getTopic_title());

        List<LiveVoteDetailRespBean.OptionData> listOption = topicData.getOption_data();
        // Without options there is no reason field, no text watcher and no adapter.
        if (listOption == null || listOption.size() == 0) {
            binding.tvReasonTitle.setVisibility(View.GONE);
            binding.etReason.setVisibility(View.GONE);
            return;
        }

        binding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes each edit back into the topic, which is where submit and the left button
                // read remarks from.
                topicData.setRemarks(s.toString());
            }
        });

        LiveVoteDetailAdapter adapter = new LiveVoteDetailAdapter(listOption, mRespBean);
        binding.rvList.setAdapter(adapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Taps are ignored once the vote is answered or has status 3. Single-choice clears every
        // option before selecting the tapped one, so tapping the chosen option keeps it chosen.
        // Other types toggle the tapped option between 0 and 1.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mRespBean.getIs_answer() == 1 || mRespBean.getStatus() == 3) {
                return;
            }
            LiveVoteDetailRespBean.OptionData optionData = listOption.get(position);
            if (topicData.getTopic_type() == 1) {
                for (LiveVoteDetailRespBean.OptionData option : listOption) {
                    option.setIs_choose(0);
                }
                optionData.setIs_choose(1);
            } else {
                optionData.setIs_choose(optionData.getIs_choose() == 1 ? 0 : 1);
            }
            adapter.notifyDataSetChanged();
        });

        // Applied last so the reason row matches the vote's current read-only or editable state.
        setQaReasonItem(binding, topicData);
    }

    /**
     * The row is read-only when the vote has status 3 or is answered: a blank remark hides it, and
     * any other remark is shown disabled. In every other case the row is shown editable with the
     * stored remark.
     */
    private void setQaReasonItem(McLivevoteDetailFragmentQaBinding binding, LiveVoteDetailRespBean.TopicData topicData) {
        if (mRespBean.getStatus() == 3 || mRespBean.getIs_answer() == 1) {//只能查看
            String remarks = topicData.getRemarks();
            if (StringUtils.isTrimEmpty(remarks)) {
                binding.tvReasonTitle.setVisibility(View.GONE);
                binding.etReason.setVisibility(View.GONE);
            } else {
                binding.etReason.setText(remarks);
                binding.etReason.setBackgroundResource(R.drawable.mc_bg_shape_f4f4f4);
                binding.tvReasonTitle.setTextColor(ContextCompat.getColor(mContext, R.color.mc_color_theme));
                binding.etReason.setEnabled(false);
            }
        } else {
            binding.etReason.setEnabled(true);
            binding.tvReasonTitle.setVisibility(View.VISIBLE);
            binding.etReason.setVisibility(View.VISIBLE);
            binding.etReason.setText(topicData.getRemarks());
            binding.etReason.setBackgroundResource(R.drawable.mc_shape_et_stroke_gray);
            binding.tvReasonTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
        }
    }

    private void notifyQaDataSetChanged() {
        // Setting is_answer to 0 locally makes item taps, reason fields and the right button
        // behave as for an unanswered vote, without a reload.
        mRespBean.setIs_answer(0);
        for (LiveVoteDetailRespBean.TopicData topicData : mRespBean.getTopic_data()) {
            McLivevoteDetailFragmentQaBinding binding = mQaItemBindings.get(topicData.getTopic_id());
            if (binding == null) {
                continue;
            }
            // topics without options never get an adapter
            RecyclerView.Adapter<?> adapter = binding.rvList.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            setQaReasonItem(binding, topicData);
        }

        mBinding.tvButtonLeft.setVisibility(View.GONE);
        mBinding.tvButtonRight.setText("提交");
        // Marks the next submit as an edit; submit checks only whether this tag is non-null.
        mBinding.tvButtonRight.setTag("submit");
    }

    /**
     * Handles a vote pushed from the list. A different id only shows a toast (results ready for
     * status 3, new vote otherwise) and leaves this dialog as it is; the same id reloads it.
     */
    public void refresh(LiveVoteListRespBean.VoteListItem data) {
        int newVoteId = data.getQuestionnaire_id();
        int status = data.getStatus();
        if (mId != newVoteId) {
            if (status == 3) {
                ToastUtils.showShort("有投票已经有结果啦，快去看看吧！");
            } else {
                ToastUtils.showShort("管理员发起了新的投票");
            }
            return;
        }
        mId = newVoteId;
        mPresenter.getVoteDetail(mId);
    }

    @Override
    public void onGetVoteDetailSuccess(LiveVoteDetailRespBean.Data data) {
        // Stored first because addQaItem and setQaReasonItem below read it.
        mRespBean = data;
        mBinding.tvDate.setText(data.getCreated_at());
        mBinding.tvStatus.setText(data.getStatus_text());
        mBinding.ivHolder.setVisibility(View.INVISIBLE);
        mBinding.tvDate.setVisibility(View.VISIBLE);
        mBinding.tvStatus.setVisibility(View.VISIBLE);
        int status = data.getStatus();
        if (status == 3) {//已结束
            mBinding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.mc_color_gray_deep));
            mBinding.ivTitleBg.setVisibility(View.VISIBLE);
            mBinding.tvButtonLeft.setVisibility(View.GONE);
            mBinding.tvButtonRight.setVisibility(View.GONE);
            mBinding.tvTitle.setText("投票结果");
        } else {
            mBinding.ivTitleBg.setVisibility(View.INVISIBLE);
            mBinding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.mc_color_theme));
            if (data.getIs_answer() == 1) {//已投票
                mBinding.tvButtonLeft.setVisibility(View.VISIBLE);
                mBinding.tvButtonRight.setVisibility(View.VISIBLE);
                mBinding.tvButtonRight.setText("编辑修改");
                mBinding.tvTitle.setText("投票详情");
            } else {
                mBinding.tvTitle.setText("投票");
                mBinding.tvButtonRight.setTag(null);
                // For status 2 the right button is shown and the date and status are hidden; other
                // statuses leave their visibility unchanged.
                if (status == 2) {
                    mBinding.tvButtonRight.setVisibility(View.VISIBLE);
                    mBinding.tvDate.setVisibility(View.GONE);
                    mBinding.tvStatus.setVisibility(View.GONE);
                }
            }
        }

        // Old blocks and their bindings are dropped first, so a reload after submit or refresh
        // rebuilds the list instead of appending to it.
        mBinding.llContent.removeAllViews();
        mQaItemBindings.clear();
        List<LiveVoteDetailRespBean.TopicData> topicData = data.getTopic_data();
        if (topicData != null && topicData.size() > 0) {
            for (LiveVoteDetailRespBean.TopicData topicData1 : topicData) {
                addQaItem(topicData1);
            }
        }
    }

    @Override
    public void onSubmitVoteDetailSuccess(BaseBean data) {
        ToastUtils.showShort(data.getMsg());
        // Reloads from the server so is_answer, status and the buttons reflect the stored answer.
        mPresenter.getVoteDetail(mId);
    }

    @Override
    public void onGetVoteDetailFailure(String message, int code) {
        ToastUtils.showShort(message);
        // Code 212002 also posts VoteEmptyEvent(true) over EventBus; every other code only shows
        // the message.
        if (code == 212002) {
            EventBus.getDefault().post(new VoteEmptyEvent(true));
        }
    }

    @Override
    public void onSubmitVoteDetailFailure(String message, int code) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onShowLoading(String msg) {
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }
}
