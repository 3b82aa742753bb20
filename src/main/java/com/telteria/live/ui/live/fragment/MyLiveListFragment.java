/*
 * Shows the user's own lives in a two-column grid with pull-to-refresh and paging, built on
 * BaseListRefreshFragment. When the view is created, it sets up the grid, spacing, footer,
 * tutorial empty view and presenter. A refresh or load-more requests mCurrentPage, and
 * onMyLiveListSuccess merges each page into getList. A tap opens a different screen depending on
 * the live's status. Live-refresh and live-start events scroll to the top and refresh.
 */
package com.telteria.live.ui.live.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easefun.polyv.streameralone.event.LiveStartEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telteria.live.R;
import com.telteria.live.bean.LiveDetailListBean;
import com.telteria.live.bean.event.LiveRefreshEvent;
import com.telteria.live.ui.live.adapter.MyLiveAdapter;
import com.telteria.mcbase.base.fragment.BaseListRefreshFragment;
import com.telteria.mcbase.bean.LiveDetailBean;
import com.blankj.utilcode.util.SizeUtils;
import com.telteria.mcconfig.constants.MCCommon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveListFragment extends BaseListRefreshFragment<LiveDetailBean> implements MyLiveListContract.View {


    private MyLiveListPresenter mPresenter;


    public static MyLiveListFragment newInstance() {


        return new MyLiveListFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because EventBus throws on a second registration and onViewCreated can run again
        // for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        addItemDecoration(new SpaceItemDecoration());
        getRecyclerView().setLayoutManager(gridLayoutManager);
        // Every position takes one of the two columns, except the empty view, which spans the
        // whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the empty view spans the whole row
                return getAdapter().getItemViewType(position) == 1365 ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        mPresenter = new MyLiveListPresenter(this);

        // Inflated with no parent and added as a footer to give spacing below the last row.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.mc_footer_margin_10, null);
        getAdapter().addFooterView(footerView);

        // The shared tutorial view, with its empty-content text shown, serves as the placeholder.
        getAdapter().setEmptyView(LiveApplyListFragment.getTutorialsView(mContext,true));
    }


    @Override
    protected BaseQuickAdapter<LiveDetailBean, BaseViewHolder> onCreateAdapter() {
        return new MyLiveAdapter();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();


        autoRefresh();
    }

    @Override
    public void onMyLiveListSuccess(LiveDetailListBean.Data data) {
        // Page 1 replaces the list and ends the refresh state; later pages append and end
        // load-more.
        if (mCurrentPage == 1) {
            getList().clear();
            finishRefresh();
        } else {
            finishLoadMore();
        }
        getList().addAll(data.getList());
        getAdapter().notifyDataSetChanged();
        mCurrentPage++;

        // Incremented first: with pages = 1, mCurrentPage becomes 2 and 2 <= 1 turns load-more
        // off.
        setEnableLoadMore(mCurrentPage <= data.getPages());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getMyLiveList(mCurrentPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getMyLiveList(mCurrentPage);
    }

    @Override
    public void onShowError(int errorCode, String errorMsg) {
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        LiveDetailBean liveDetailBean = getList().get(position);

        // Default route; it is kept for the Started status.
        String path = "/streamer/PLVSAStreamerAloneActivity";

        MCCommon.LiveCreatedStatus status = MCCommon.LiveCreatedStatus.getStatus(liveDetailBean.getStatus());
        switch (status) {
            case Started:
                break;
            case End:
                // Among ended lives, only raw status 61 goes to the assist screen; any other ended
                // status keeps the default route.
                if (liveDetailBean.getStatus() == 61) {
                    path = "/live/LiveAssistActivity";
                }
                break;
            default:
                path = "/live/CreatedDetailActivity";
                break;
        }

        // The screen type is passed as liveClient along with the room id.
        ARouter.getInstance()
                .build(path)
                .withInt("roomId", liveDetailBean.getId())
                .withInt("liveClient", liveDetailBean.getScreen_type())
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRefreshEvent(LiveRefreshEvent event) {
        // Scrolls back to the top so the fresh first page is visible when the refresh finishes.
        getRecyclerView().smoothScrollToPosition(0);
        autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStartEvent(LiveStartEvent event) {
        getRecyclerView().smoothScrollToPosition(0);
        autoRefresh();
    }

    /**
     * Adds 10dp above each item, and gives the outer edge of each column 10dp and the inner edge
     * 5dp. The two columns then sit 10dp apart, the same as the outer margins. Position 0 is even
     * and takes left 10 and right 5. A NO_POSITION of -1 gives -1 % 2 == -1 in Java, so it matches
     * neither branch and gets only the top gap.
     */
    public static  class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * The dp values are converted to pixels once, when the decoration is created.
         */
        private final int marginNormal = SizeUtils.dp2px(10);
        private final int marginMiddle = SizeUtils.dp2px(5);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = marginNormal;

            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = marginNormal;
                outRect.right = marginMiddle;
            } else if (parent.getChildAdapterPosition(view) % 2 == 1){
                outRect.left = marginMiddle;
                outRect.right = marginNormal;
            }
        }
    }
}
