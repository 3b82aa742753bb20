/*
 * Drives a paged, pull-to-refresh list of meetings. A refresh or load-more calls request with the
 * current page and a live status chosen from the adapter type. The presenter answers through
 * onSetData or onShowError, and onSetData grows the list and advances the page counter. While the
 * view exists, the fragment listens on the event bus for sign events and refreshes when one
 * arrives.
 */
package com.telteria.meeting.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.telteria.mcbase.base.fragment.BaseListRefreshFragment;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telteria.meeting.R;
import com.telteria.meeting.bean.MeetingListResponseBean;
import com.telteria.meeting.bean.event.MeetingSignEvent;
import com.telteria.meeting.ui.adapter.MeetingEndListAdapter;
import com.telteria.meeting.ui.adapter.MeetingListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingListFragment extends BaseListRefreshFragment<MeetingDetailBean> implements MeetingListContract.View {
    private MeetingListPresenter mPresenter;

    public static MeetingListFragment newInstance() {

        Bundle args = new Bundle();

        MeetingListFragment fragment = new MeetingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration is matched by the unregister in onDestroyView, so events reach only a
        // live view.
        EventBus.getDefault().register(this);
        getAdapter().setEmptyView(handleTipsView());
        getAdapter().addFooterView(getSpaceFooter());
        showErrorView(R.mipmap.mc_bg_empty, "暂无会议", null, null);
        // The presenter must exist before the first request, which comes from the automatic
        // refresh in onLazyLoad.
        mPresenter = new MeetingListPresenter(this);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        autoRefresh();
    }

    @Override
    protected BaseQuickAdapter<MeetingDetailBean, BaseViewHolder> onCreateAdapter() {
        return new MeetingListAdapter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        LogUtils.i("onRefresh");
        request();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        request();
    }

    private void request() {
        // Lists whose adapter is MeetingEndListAdapter ask for live status 2, all others for 1.
        mPresenter.request(mCurrentPage, isEndFragment() ? 2 : 1);
    }

    @Override
    public void onSetData(MeetingListResponseBean.Data listBean) {
        // Loading page 1 replaces the rows instead of appending to them.
        if (mCurrentPage == 1) {
            getList().clear();
        }
        if (listBean.getList() != null && listBean.getList().size() > 0) {
            getList().addAll(listBean.getList());
        }
        // Load-more stays on while fewer rows are held than the server total: with a total of 25,
        // holding 20 keeps it on and holding 25 turns it off.
        setEnableLoadMore(getList().size() < listBean.getTotal());
        ++mCurrentPage;
        getAdapter().notifyDataSetChanged();
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void onShowError(int errCode, String errMsg) {
        // The page counter is not advanced here, so the next attempt asks for the same page again.
        finishRefresh();
        finishLoadMore();
        ToastUtils.showLong(errMsg);
    }

    public boolean isEndFragment() {
        return getAdapter() instanceof MeetingEndListAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetingSignEvent(MeetingSignEvent event) {
        // Sign events are ignored when isEndFragment holds; every other list refreshes.
        if (isEndFragment()) {
            return;
        }
        autoRefresh();
    }
}
