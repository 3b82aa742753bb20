/*
 * Lists upcoming live rooms in a paged list with pull-to-refresh. Refresh and load-more both call
 * loadData, which asks HealthLiveListPresenter for page mCurrentPage. The success callback
 * replaces the list on page 1 and appends it otherwise, shows an empty view when nothing arrives,
 * enables load-more from the total page count and then advances mCurrentPage. The activity stays
 * registered on EventBus for its lifetime, so a subscription event can mark the matching room as
 * subscribed.
 */
package com.telteria.live.ui.live.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telteria.live.R;
import com.telteria.live.bean.LiveItemNewBean;
import com.telteria.live.bean.LiveListRespBean;
import com.telteria.live.ui.live.adapter.HealthLiveNoticeItemAdapter;
import com.telteria.live.ui.live.fragment.HealthLiveListContract;
import com.telteria.live.ui.live.fragment.HealthLiveListPresenter;
import com.telteria.mcbase.base.activity.BaseListRefreshActivity;
import com.telteria.mcbase.bean.LiveSubscribesSuccessEvent;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/live/LiveNoticeListActivity")
public class LiveNoticeListActivity extends BaseListRefreshActivity<LiveItemNewBean> implements HealthLiveListContract.View {

    private HealthLiveListPresenter mPresenter;

    /**
     * The adapter itself handles item clicks; it is captured in onCreateAdapter and installed in
     * onCreate.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so subscription events reach this list
        // only while the activity exists.
        EventBus.getDefault().register(this);

        setToolBar("直播预告", true);
        mPresenter = new HealthLiveListPresenter(this);

        // The footer, the empty view and the click listener are attached to the adapter after the
        // first refresh starts.
        autoRefresh();

        getAdapter().addFooterView(getSpaceFooter());
        getAdapter().setEmptyView(handleTipsView());
        getAdapter().setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public boolean isShowToolbar() {
        return true;
    }

    @NonNull
    @Override
    protected BaseQuickAdapter<LiveItemNewBean, BaseViewHolder> onCreateAdapter() {
        HealthLiveNoticeItemAdapter adapter = new HealthLiveNoticeItemAdapter();
        mOnItemClickListener = adapter;
        return adapter;
    }

    @Nullable
    @Override
    protected RecyclerView.ItemDecoration onCreateItemDecoration() {
        // Each item gets 10dp on the left, right and top with no bottom offset, so the gap between
        // rows comes from the next item's top.
        int padding = SizeUtils.dp2px(10);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.left = padding;
                outRect.right = padding;
                outRect.top = padding;
            }
        };
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadData();
    }

    private void loadData() {
        // mCurrentPage advances only in the success callback, so a failed load asks for the same
        // page again.
        mPresenter.getLiveList(mCurrentPage, 2);
    }

    @Override
    public void onGetLiveListSuccess(LiveListRespBean.Data data) {
        // Page 1 means a refresh, so the old rows are dropped before the new ones are added.
        if (mCurrentPage == 1) {
            getList().clear();
        }
        if (data.getList() != null && data.getList().size() > 0) {
            getList().addAll(data.getList());
        }
        if (mCurrentPage == 1 && getList().size() == 0) {
            showErrorView(R.mipmap.mc_bg_empty, "暂无直播", null, null);
        }
        // With pages = 3, load-more stays on after pages 1 and 2 and turns off when page 3
        // arrives, because 3 < 3 is false.
        setEnableLoadMore(mCurrentPage < data.getPages());

        getAdapter().notifyDataSetChanged();

        ++mCurrentPage;
    }

    @Override
    public void onGetLiveListFailure(int statusCode, String tips) {
        // A failure only shows a toast; the list and the page number stay unchanged.
        ToastUtils.showLong(tips);
    }

    @Override
    public void onHideLoading() {
        // Both indicators are finished whichever one started the load.
        finishLoadMore();
        finishRefresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSubscribesSuccessEvent(LiveSubscribesSuccessEvent event) {

        // Finds the first row with the event's room id, marks it subscribed and stops searching;
        // if no row matches, nothing is redrawn.
        int index = -1;
        for (int i = 0; i < getList().size(); i++) {
            LiveItemNewBean bean = getList().get(i);
            if (bean.getId() == event.roomId) {
                index = i;

                bean.setIs_subscribes(1);
                break;
            }
        }
        if (index > -1) {
            // The adapter position adds the header count to the list index; e.g. one header and
            // index 2 give position 3.
            getAdapter().notifyItemChanged(index + getAdapter().getHeaderLayoutCount());

        }
    }
}
