/*
 * Shows the user's live applications in a list with pull-to-refresh and paging, built on
 * BaseListRefreshFragment. When the view is created, it registers for EventBus events, creates the
 * presenter, requests the tutorial URL and sets a tutorial view as the empty view. A refresh or
 * load-more requests mCurrentPage, and onApplyListSuccess merges the page into getList.
 * Live-refresh and live-start events trigger autoRefresh.
 */
package com.telteria.live.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easefun.polyv.streameralone.event.LiveStartEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telteria.live.R;
import com.telteria.live.bean.LiveDetailListBean;
import com.telteria.live.bean.event.LiveRefreshEvent;
import com.telteria.live.databinding.McFragmentLiveApplyButtonBinding;
import com.telteria.live.ui.live.adapter.LiveApplyAdapter;
import com.telteria.mcbase.base.fragment.BaseListRefreshFragment;
import com.telteria.mcbase.bean.LiveDetailBean;
import com.blankj.utilcode.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveApplyListFragment extends BaseListRefreshFragment<LiveDetailBean> implements LiveApplyListContract.View {

    private LiveApplyListPresenter mPresenter;
    /**
     * Static so that every tutorial view made by getTutorialsView, in either list fragment, reads
     * the latest URL; it stays null until the config request succeeds.
     */
    private static String mGetLiveTutorialUrl;

    public static LiveApplyListFragment newInstance() {
        return new LiveApplyListFragment();
    }

    /**
     * Builds the tutorial prompt and the create button; isEmpty controls whether the empty-content
     * text is shown. MyLiveListFragment uses it as well.
     */
    public static View getTutorialsView(Context context, boolean isEmpty) {
        McFragmentLiveApplyButtonBinding buttonBinding = McFragmentLiveApplyButtonBinding.inflate(LayoutInflater.from(context));
        buttonBinding.tvContentIsEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        buttonBinding.tvTutorials.setText("怎么开展直播？点击查看");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mc_color_theme));
        SpannableString spannableString = new SpannableString("直播教程");
        // The colour covers the whole appended "直播教程" text, from index 0 to its length.
        spannableString.setSpan(colorSpan, 0, spannableString.length(), 256);
        buttonBinding.tvTutorials.append(spannableString);
        // The URL is read when the view is clicked, not when it is built, so a view made before
        // the config response still opens the URL that arrives later.
        buttonBinding.tvTutorials.setOnClickListener(v -> ARouter.getInstance().build("/base/WebActivity").withString("url", mGetLiveTutorialUrl).navigation());
        buttonBinding.tvCreateBtn.setOnClickListener(v -> ARouter.getInstance().build("/live/CreateAndEditLiveActivity").navigation());
        return buttonBinding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, and onViewCreated can run
        // again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        mPresenter = new LiveApplyListPresenter(this);
        // Requested alongside the list; the result only updates the shared static URL.
        mPresenter.getLiveTutorialUrl();

        getAdapter().setEmptyView(getTutorialsView(mContext, true));
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();


        // autoRefresh leads into onRefresh, which asks the presenter for mCurrentPage.
        autoRefresh();
    }

    @Override
    protected BaseQuickAdapter<LiveDetailBean, BaseViewHolder> onCreateAdapter() {
        return new LiveApplyAdapter();
    }

    @Override
    public void onApplyListSuccess(LiveDetailListBean.Data data) {
        // Page 1 replaces the list and ends the refresh state; any other page ends the load-more
        // state.
        if (mCurrentPage == 1) {
            getList().clear();
            finishRefresh();
        }else {
            finishLoadMore();
        }
        getList().addAll(data.getList());
        getAdapter().notifyDataSetChanged();
        mCurrentPage++;

        // The page number is incremented before this check, hence <=: with pages = 2, loading page
        // 2 makes mCurrentPage 3, and 3 <= 2 turns load-more off.
        setEnableLoadMore(mCurrentPage <= data.getPages());


        // The tutorial view is added to the footer container only once, guarded by the child-count
        // check, and is shown only when there are items; with no items, the adapter's empty view
        // takes its place.
        if (getList().size() > 0) {
            mBinding.flFootDev.setVisibility(View.VISIBLE);
            if (mBinding.flFootDev.getChildCount() == 0) {
                mBinding.flFootDev.addView(getTutorialsView(mContext, false));
            }
        } else {
            mBinding.flFootDev.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetLiveTutorialUrl(String url) {
        mGetLiveTutorialUrl = url;
        LogUtils.i(url);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

        mPresenter.getApplyList(mCurrentPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getApplyList(mCurrentPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRefreshEvent(LiveRefreshEvent event) {
        autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStartEvent(LiveStartEvent event) {
        autoRefresh();
    }

    /**
     * On an error the list stays as it is, and only the refresh and load-more indicators are
     * stopped.
     */
    @Override
    public void onShowError(int errorCode, String errorMsg) {
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveDetailBean liveDetailBean = getList().get(position);
        ARouter.getInstance()
                .build("/live/CreatedDetailActivity")
                .withInt("roomId", liveDetailBean.getId())
                .navigation();
    }
}
