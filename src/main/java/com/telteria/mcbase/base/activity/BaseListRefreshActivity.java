/*
 * List screen: onCreate inflates a refresh layout around a vertical RecyclerView, asks the
 * subclass for a required adapter and an optional item decoration, and registers this activity as
 * refresh and item-click listener. Subclasses override onRefresh and onLoadMore to fetch
 * mCurrentPage, then report the result with finishRefresh or finishLoadMore, which also move the
 * page counter. Item animations are switched off so data updates redraw at once.
 */
package com.telteria.mcbase.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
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

public class BaseListRefreshActivity<T> extends BaseActivity implements OnMultiListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Read once from the adapter's getData in onCreate and handed out by getList.
     */
    private List<T> mList;
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * Created on the first autoRefresh call, with this activity as its listener.
     */
    private RefreshUtil mRefreshUtil;
    protected LayoutRefreshBinding mBinding;
    protected Context mContext;
    /**
     * Page numbers start at 1. The page resets to 1 on refresh and after a failed refresh, and
     * steps back one page after a failed load-more.
     */
    protected int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = LayoutRefreshBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ViewStub toolbarInclude = mBinding.getRoot().findViewById(R.id.vs_toolbar);
        // The toolbar stub is inflated only when a subclass returns true from isShowToolbar and
        // the layout contains the stub.
        if (isShowToolbar() && toolbarInclude != null) {
            toolbarInclude.inflate();
        }
        mContext = this;
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Fixed size tells the RecyclerView that adapter changes do not change its own size, so
        // item updates need no full relayout.
        mBinding.rvList.setHasFixedSize(true);
        mBinding.rvList.setLayoutManager(layoutManager);
        if (onCreateItemDecoration() != null){
            mBinding.rvList.addItemDecoration(onCreateItemDecoration());
        }
        mAdapter = onCreateAdapter();
        // A null adapter stops onCreate with an IllegalStateException, so every subclass must
        // override onCreateAdapter.
        if (mAdapter == null){
            throw new IllegalStateException("onCreateAdapter没有呀，adapter为null");
        }
        mList = mAdapter.getData();
        mBinding.rvList.setAdapter(mAdapter);
        mBinding.refreshLayout.setOnMultiListener(this);
        // All four durations are zero and change animations are off, so notified updates appear
        // immediately without fades.
        mBinding.rvList.getItemAnimator().setAddDuration(0);
        mBinding.rvList.getItemAnimator().setChangeDuration(0);
        mBinding.rvList.getItemAnimator().setMoveDuration(0);
        mBinding.rvList.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mBinding.rvList.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter.setOnItemClickListener(this);
    }


    public RecyclerView getRecyclerView(){
        return mBinding.rvList;
    }

    public void autoRefresh() {
        // Scrolls the list back to the top before the refresh starts.
        getRecyclerView().smoothScrollToPosition(0);
        if (mRefreshUtil == null) {
            mRefreshUtil = new RefreshUtil(mBinding.refreshLayout, this);
        }
        mRefreshUtil.autoRefresh();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public List<T> getList() {
        return mList;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }
    protected void setRefreshEnable(boolean refreshEnable) {
        mBinding.refreshLayout.setEnableRefresh(refreshEnable);
    }

    protected void setEnableLoadMore(boolean enableLoadMore) {
        mBinding.refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    protected void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mBinding.rvList.addItemDecoration(decoration);

    }


    protected void finishRefresh() {
        finishRefresh(true);
    }

    protected void finishRefresh(boolean success) {
        if (mBinding.refreshLayout.isRefreshing()) {
            // finishRefresh(0) ends the refresh with no delay; any call while no refresh is
            // running does nothing.
            if (success)
                mBinding.refreshLayout.finishRefresh(0);
            else {
                // After a failed refresh the counter goes back to 1, so the next load starts again
                // from the first page.
                mCurrentPage =1;
                mBinding.refreshLayout.finishRefresh(false);
            }
        }
    }

    protected void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * Acts only while a load-more is running. Failure steps the page back to the previous page.
     */
    protected void finishLoadMore(boolean success) {
        if (mBinding.refreshLayout.isLoading()) {
            if (success)
                mBinding.refreshLayout.finishLoadMore(0);
            else{
                // Example: if loading page 3 fails, the counter goes back to 2.
                mCurrentPage--;
                mBinding.refreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every pull or autoRefresh starts again from page 1; subclasses that override this should
        // call super, or reset the page themselves, before fetching.
        mCurrentPage = 1;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
    /**
     * Subclasses return true to have onCreate inflate the toolbar stub.
     */
    public boolean isShowToolbar() {
        return false;
    }

    /**
     * Must be overridden: this null default makes onCreate throw.
     */
    protected BaseQuickAdapter<T, BaseViewHolder> onCreateAdapter(){
        return null;
    }



    /**
     * The null default means no decoration; any non-null value is added in onCreate.
     */
    protected RecyclerView.ItemDecoration onCreateItemDecoration(){
        return null;
    }
}
