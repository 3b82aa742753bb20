/*
 * Shows the health live page: a list of upcoming live notices above a tabbed pager of live
 * categories, both filled from one page request. onCreate wires the views and asks
 * HealthLivePresenter for data. The presenter calls back onShowLoading, then
 * onGetNoticeLiveSuccess or onGetNoticeLiveFailure, then onHideLoading. mList is shared with the
 * notice adapter and changed in place, so the EventBus handlers can update single items or reload
 * the page. Pull-to-refresh and live status changes both reload through refresh().
 */
package com.telteria.live.ui.live.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.telteria.live.R;
import com.telteria.live.bean.HealthLiveRespBean;
import com.telteria.live.bean.LiveItemNewBean;
import com.telteria.live.databinding.McHealthliveActivityBinding;
import com.telteria.live.databinding.McTabTextHealthBinding;
import com.telteria.live.ui.live.adapter.HealthLiveNoticeItemAdapter;
import com.telteria.live.ui.live.fragment.HealthLiveListFragment;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.base.activity.BaseTabLayoutUtils;
import com.telteria.mcbase.bean.LiveStatusChangeEvent;
import com.telteria.mcbase.bean.LiveSubscribesSuccessEvent;
import com.telteria.mcbase.bean.TabBean;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：大健康直播页面
 * @ClassName HealthLiveActivity
 */
@Route(path = "/live/HealthLiveActivity")
public class HealthLiveActivity extends BaseActivity implements HealthLiveContract.View {

    private McHealthliveActivityBinding mBinding;
    private BaseTabLayoutUtils mBaseTabLayoutUtils;
    private ViewPager2 viewPager2;
    private HealthLivePresenter mHealthLivePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; while registered, the two @Subscribe
        // methods below receive events on the main thread.
        EventBus.getDefault().register(this);
        mBinding = McHealthliveActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setToolbar();

        mHealthLivePresenter = new HealthLivePresenter(this);
        mHealthLivePresenter.getNoticeLive();


        // The adapter holds mList itself, so the notice list changes by clearing and refilling
        // mList and then notifying the adapter.
        mAdapter = new HealthLiveNoticeItemAdapter(mList);
        mBinding.rvNotice.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvNotice.setAdapter(mAdapter);
        mBinding.rvNotice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10dp below every notice item, converted to pixels for the screen density.
                outRect.bottom = SizeUtils.dp2px(10);
            }
        });


        viewPager2 = mBinding.viewPager.getViewPager2();
        mBaseTabLayoutUtils = new BaseTabLayoutUtils(this, viewPager2, mBinding.tabLayout) {
            @Override
            public View makeTabView(TabBean bean, TabLayout tabLayout) {
                // Each tab uses a custom text view; copying the TabLayout's color state list keeps
                // its selected and unselected text colors.
                McTabTextHealthBinding tabTextHealthBinding = McTabTextHealthBinding.inflate(HealthLiveActivity.this.getLayoutInflater());
                tabTextHealthBinding.textview.setText(bean.getTitle());
                tabTextHealthBinding.textview.setTextColor(tabLayout.getTabTextColors());
                return tabTextHealthBinding.getRoot();
            }
        };

        mBaseTabLayoutUtils.setCustomIndicator(0, R.color.black);


        // Pull-down calls refresh(); the refresh state is ended in onHideLoading once the request
        // completes.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        mBinding.tvMoreNotice.setOnClickListener(view -> ARouter.getInstance().build("/live/LiveNoticeListActivity").navigation());
    }

    private void refresh() {
        // Clears the adapter's countdowns and any empty page before requesting again; the new data
        // arrives through onGetNoticeLiveSuccess.
        mAdapter.clearCountDown();
        hideErrView();
        mHealthLivePresenter.getNoticeLive();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
        // Called from the presenter's onComplete after either result, so it also ends a
        // pull-to-refresh in progress.
        mBinding.refreshLayout.finishRefresh();
    }

    @Override
    public void onShowLoading(String msg) {
        showLoadingDialog();
    }

    HealthLiveNoticeItemAdapter mAdapter;
    /**
     * Backing list of the notice adapter; it is cleared and refilled, never reassigned, so the
     * adapter and the event handlers see the same items.
     */
    List<LiveItemNewBean> mList = new ArrayList<>();

    @Override
    public void onGetNoticeLiveSuccess(HealthLiveRespBean.Data baseBean) {

        getToolbarUtil().setToolbarTitle(baseBean.getTitle());
        HealthLiveRespBean.PageComponents components = baseBean.getPage_components();

        // A response without page components stops here, after the title is set, leaving the
        // sections and any empty page from the previous load as they were.
        if (components == null) return;

        // Counts missing sections, one for notices and one for live categories, so it ends at 0, 1
        // or 2; 2 means nothing to show.
        int withoutLive = 0;

        //预告
        HealthLiveRespBean.Play play = components.getPlay();
        if (play != null) {
            mBinding.tvTitleNotice.setText(play.getTitle());
            List<LiveItemNewBean> list = play.getContent();
            // mList is emptied whenever a play block exists, so a null or empty content list
            // leaves no earlier notices behind.
            mList.clear();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                mBinding.llTitleNotice.setVisibility(View.VISIBLE);
                mBinding.rvNotice.setVisibility(View.VISIBLE);
            } else {

                mBinding.llTitleNotice.setVisibility(View.GONE);
                mBinding.rvNotice.setVisibility(View.GONE);
                withoutLive++;
            }
        } else {
            mBinding.llTitleNotice.setVisibility(View.GONE);
            mBinding.rvNotice.setVisibility(View.GONE);
            withoutLive++;
        }

        //直播
        HealthLiveRespBean.LiveCategory liveCategory = components.getLive_category();
        if (liveCategory != null) {
            List<HealthLiveRespBean.CategoryContent> list = liveCategory.getContent();
            if (list != null && list.size() > 0) {
                List<TabBean> listTab = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    HealthLiveRespBean.CategoryContent category = list.get(i);
                    if (i == 0) {
                        mBinding.tvTitleLive.setText(category.getName());
                    }
                    // One tab per category, each backed by a list fragment for that category id;
                    // the first category's name also fills the single-category title.
                    listTab.add(new TabBean(HealthLiveListFragment.newInstance(category.getId()), category.getName()));
                }

                // The offscreen limit equals the tab count so every category fragment stays alive;
                // with 3 categories the limit is 3.
                viewPager2.setOffscreenPageLimit(listTab.size());
                mBaseTabLayoutUtils.setData(0, listTab);
                // With one category the tabs hide and the plain title shows instead; with two or
                // more the tabs show and the title hides.
                mBinding.tabLayout.setVisibility(list.size()<=1?View.GONE:View.VISIBLE);
                mBinding.tvTitleLive.setVisibility(list.size()<=1?View.VISIBLE:View.GONE);
            } else {
                mBinding.tabLayout.setVisibility(View.GONE);
                mBinding.tvTitleLive.setVisibility(View.GONE);
                withoutLive++;
            }
        } else {
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.tvTitleLive.setVisibility(View.GONE);
            withoutLive++;
        }

        //预告、直播都没有的话，显示缺省页
        if (withoutLive >= 2) {
            //显示缺省页
            hideLoadingDialog();
            // Both sections missing (withoutLive is 2): the loading dialog is hidden here and the
            // empty page shown; otherwise any earlier empty page is removed.
            showErrorView(R.mipmap.mc_bg_empty, "暂无直播", null, null);
        } else {
            hideErrView();
        }
    }

    @Override
    public void onGetNoticeLiveFailure(String msg, int code) {
        hideLoadingDialog();
        // The empty page appears only when no section from an earlier load is visible, so a failed
        // refresh keeps existing content; the toast runs either way, with an empty message when
        // the presenter got a non-200 code or no data.
        if (mBinding.llTitleNotice.getVisibility() == View.GONE && mBinding.tabLayout.getVisibility() == View.GONE
                && mBinding.tvTitleLive.getVisibility() == View.GONE) {
            //显示缺省页
            showErrorView(R.mipmap.mc_bg_empty, "暂无直播", null, null);
        }
        ToastUtils.showLong(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also releases the tab helper and cancels the adapter's countdowns, both created in
        // onCreate.
        EventBus.getDefault().unregister(this);
        mBaseTabLayoutUtils.onDestroy();
        mAdapter.cancelCountDown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSubscribesSuccessEvent(LiveSubscribesSuccessEvent event) {
        for (int i = 0; i < mList.size(); i++) {
            LiveItemNewBean data = mList.get(i);
            // Only the first notice whose id equals the event's room id is marked subscribed.
            if (data.getId() == event.roomId) {
                //预约成功，刷新
                data.setIs_subscribes(1);
                // Adapter positions include header rows, so the list index is shifted; with one
                // header, index 2 becomes position 3.
                mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStatusChangeEvent(LiveStatusChangeEvent event) {
        for (LiveItemNewBean data : mList) {
            // Any notice on this page for the changed room triggers a full reload; the break keeps
            // it to one request.
            if (data.getId() == event.roomId) {
                //有直播状态发生改变，且在该页，刷新
                refresh();
                break;
            }
        }
    }
}
