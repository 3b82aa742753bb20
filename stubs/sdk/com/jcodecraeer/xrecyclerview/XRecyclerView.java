/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves: a
 * RecyclerView that asks its listener for more when a scroll stops at the last row of a list
 * longer than the screen, and for a refresh when pulled down from the top; each request waits
 * for its complete call.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
    private static final int PULL_DISTANCE_DP = 60;

    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isRefreshing;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    public void refreshComplete() {
        isRefreshing = false;
    }

    public void notifyItemChanged(int position) {
        getAdapter().notifyItemChanged(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled || isLoadingData
                || isRefreshing || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (layoutManager.getChildCount() > 0 && last >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            // This stub adds no loading footer to the list, while the library shows one until
            // loadMoreComplete.
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getRawY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && mLastY != -1) {
            float pulled = e.getRawY() - mLastY;
            mLastY = -1;
            if (pullRefreshEnabled && mLoadingListener != null && !isRefreshing && !canScrollVertically(-1)
                    && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                // This stub shows no refresh header, unlike the library, which shows one that
                // follows the pull. Here the refresh starts once, on release, after a pull of more
                // than 60dp while the list is at its top.
                isRefreshing = true;
                mLoadingListener.onRefresh();
            }
        }
        return super.onTouchEvent(e);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
