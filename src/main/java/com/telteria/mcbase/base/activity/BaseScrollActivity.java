/*
 * Scrolling page inside a refresh layout. onCreate inflates the binding, sets an empty toolbar
 * title, inflates the toolbar stub whenever the layout has one, registers this activity as refresh
 * listener, and finally calls initView for subclass setup. Subclasses override onRefresh and
 * onLoadMore to load data and report the result with finishRefresh or finishLoadMore; no page
 * counter is kept here. Extra content can be placed in a footer container with addBottomView.
 */
package com.telteria.mcbase.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.telteria.mcbase.R;
import com.telteria.mcbase.databinding.ActivityBaseSrcollBinding;
import com.telteria.mcbase.utils.RefreshUtil;
import com.blankj.utilcode.util.SizeUtils;

public class BaseScrollActivity extends BaseActivity implements OnMultiListener {
    private RefreshUtil mRefreshUtil;
    protected ActivityBaseSrcollBinding mBinding;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBaseSrcollBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        setToolbar();
        ViewStub toolbarInclude = mBinding.getRoot().findViewById(R.id.vs_toolbar);
        if (toolbarInclude != null) {
            toolbarInclude.inflate();
        }
        mContext = this;
        mBinding.refreshLayout.setOnMultiListener(this);
        // Called last, after mBinding and mContext are set, so subclass setup can use both.
        initView();
    }

    public void initView() {

    }

    /**
     * Builds a full-width spacer in the background colour but does not add it anywhere. The height
     * is in dp, so 10 at a density of 3 gives 30 pixels. The layout params are FrameLayout params.
     */
    public View addSpaceView(int height) {
        View space = new View(this);
        space.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
        space.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(height)));
        return space;
    }

    public boolean isShowToolbar() {
        return false;
    }



    /**
     * Creates the RefreshUtil on first use, with this activity as its listener, then starts a
     * refresh without scrolling first.
     */
    public void autoRefresh() {
        if (mRefreshUtil == null) {
            mRefreshUtil = new RefreshUtil(mBinding.refreshLayout, this);
        }
        mRefreshUtil.autoRefresh();
    }

    protected void setRefreshEnable(boolean refreshEnable) {
        mBinding.refreshLayout.setEnableRefresh(refreshEnable);
    }

    protected void setEnableLoadMore(boolean enableLoadMore) {
        mBinding.refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    protected void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * Acts only while a refresh is running: success ends it with no delay, failure ends it in the
     * failed state; no page state is touched.
     */
    protected void finishRefresh(boolean success) {
        if (mBinding.refreshLayout.isRefreshing()) {
            if (success)
                mBinding.refreshLayout.finishRefresh(0);
            else {
                mBinding.refreshLayout.finishRefresh(false);
            }
        }
    }

    protected void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * Same pattern for load-more: nothing happens unless a load is running.
     */
    protected void finishLoadMore(boolean success) {
        if (mBinding.refreshLayout.isLoading()) {
            if (success)
                mBinding.refreshLayout.finishLoadMore(0);
            else{
                mBinding.refreshLayout.finishLoadMore(false);
            }
        }
    }
    protected void addBottomView(View bottomView) {
        // The footer container is made visible first; each call appends one more view, and earlier
        // ones stay in place.
        mBinding.flFootDev.setVisibility(View.VISIBLE);
        mBinding.flFootDev.addView(bottomView);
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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
