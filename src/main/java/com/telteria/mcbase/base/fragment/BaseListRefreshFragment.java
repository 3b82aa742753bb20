/*
 * Provides a reusable paged list screen: a pull-to-refresh and load-more layout around a vertical
 * RecyclerView whose adapter a subclass supplies through onCreateAdapter. onCreateView inflates
 * the binding, and onViewCreated then wires up the list, decoration, adapter and listeners, so the
 * helpers below work only once the view exists. mCurrentPage is the shared paging state: onRefresh
 * resets it to 1, and finishRefresh or finishLoadMore reset it or step it back on failure. The
 * refresh-layout and item-click callbacks are empty hooks for subclasses to override.
 */
package com.telteria.mcbase.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.telteria.mcbase.R;
import com.telteria.mcbase.databinding.LayoutRefreshBinding;
import com.telteria.mcbase.utils.RefreshUtil;

import java.util.List;

/**
 * 带刷新，加载，recyclerView的列表模板
 */
public class BaseListRefreshFragment<T> extends BaseFragment implements OnMultiListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Assigned in onCreateView; every helper below dereferences it, so calling one before the view
     * is created throws a NullPointerException.
     */
    protected LayoutRefreshBinding mBinding;

    /**
     * 当前分页
     */
    protected int mCurrentPage = 1;
    /**
     * Assigned only in onViewCreated, so it is null before that runs.
     */
    protected Context mContext;
    /**
     * Comes from onCreateAdapter in onViewCreated; a null result throws there, so it is non-null
     * once that method returns.
     */
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * Points at the list returned by the adapter's getData, taken once in onViewCreated.
     */
    private List<T> mList;
    /**
     * Built lazily on the first autoRefresh call and reused on later calls.
     */
    private RefreshUtil mRefreshUtil;

    /**
     * Subclasses return true to inflate the toolbar ViewStub in onViewCreated.
     */
    public boolean isShowToolbar() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = LayoutRefreshBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    /**
     * 设置是否需要刷新
     *
     * @param enable
     */
    protected void setRefreshEnable(boolean enable) {
        mBinding.refreshLayout.setEnableRefresh(enable);
    }

    /**
     * 设置是否加载更多
     *
     * @param enable
     */
    protected void setEnableLoadMore(boolean enable) {
        mBinding.refreshLayout.setEnableLoadMore(enable);
    }

    protected void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mBinding.rvList.addItemDecoration(itemDecoration);
    }

    protected void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * Acts only while a refresh is running, so calls at other times are ignored. On success the
     * header closes with no delay; on failure the page goes back to 1 and the header closes as
     * failed.
     */
    protected void finishRefresh(boolean success) {
        if (mBinding.refreshLayout.isRefreshing()) {
            if (success) {
                mBinding.refreshLayout.finishRefresh(0);
            } else {
                mCurrentPage = 1;
                mBinding.refreshLayout.finishRefresh(false);
            }
        }
    }

    protected void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * Acts only while a load-more is running; on success the footer closes with no delay.
     */
    protected void finishLoadMore(boolean success) {
        if (mBinding.refreshLayout.isLoading()) {
            if (success) {
                mBinding.refreshLayout.finishLoadMore(0);
            } else {
                // A failed load-more steps the page back by one, so the next request asks for the
                // page that failed again.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                mBinding.refreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * Subclasses must override this: the null default makes onViewCreated throw
     * IllegalStateException.
     */
    protected BaseQuickAdapter<T, BaseViewHolder> onCreateAdapter() {
        return null;
    }

    /**
     * Optional hook; null means no decoration is added.
     */
    protected RecyclerView.ItemDecoration onCreateItemDecoration() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewStub vs_toolbar = mBinding.getRoot().findViewById(R.id.vs_toolbar);
        if (isShowToolbar() && null != vs_toolbar) {
            vs_toolbar.inflate();
        }

        mContext = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mBinding.rvList.setHasFixedSize(true);
        mBinding.rvList.setLayoutManager(linearLayoutManager);
        // The hook is called twice here, once to test and once to add, so an override that builds
        // a new object on each call adds the second instance.
        if (onCreateItemDecoration() != null) {
            mBinding.rvList.addItemDecoration(onCreateItemDecoration());
        }
        mAdapter = onCreateAdapter();
        if (null == mAdapter) {
            throw new IllegalStateException("onCreateAdapter没有呀，adapter为null");
        }
        mList = mAdapter.getData();
        mBinding.rvList.setAdapter(mAdapter);
        // Routes refresh, load-more, header and footer callbacks to this fragment's overridable
        // methods.
        mBinding.refreshLayout.setOnMultiListener(this);
        //取消动画
        mBinding.rvList.getItemAnimator().setAddDuration(0);
        mBinding.rvList.getItemAnimator().setChangeDuration(0);
        mBinding.rvList.getItemAnimator().setMoveDuration(0);
        mBinding.rvList.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mBinding.rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Item clicks arrive at this fragment's onItemClick.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Overrides should call super so paging restarts from page 1 before new data is requested.
        mCurrentPage = 1;
    }

    /**
     * Empty hook; finishLoadMore(false) steps mCurrentPage back, so it expects the page to have
     * been advanced for the request that failed.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * 用于子类扩展的方法
     *
     * @param refreshLayout
     * @param oldState
     * @param newState
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * This and the header and footer callbacks that follow are empty hooks required by
     * OnMultiListener.
     */
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    /**
     * 用于子类扩展的条目点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public RecyclerView getRecyclerView() {
        return this.mBinding.rvList;
    }

    /**
     * Scrolls the list back to the top, then starts a refresh through RefreshUtil, which is given
     * this fragment as its listener.
     */
    public void autoRefresh() {
        getRecyclerView().smoothScrollToPosition(0);
        if (null == mRefreshUtil) {
            mRefreshUtil = new RefreshUtil(mBinding.refreshLayout, this);
        }
        mRefreshUtil.autoRefresh();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Null until onViewCreated has run.
     */
    public List<T> getList() {
        return mList;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }
}
