/*
 * Shows a bottom dialog that lists a room's questionnaires and opens a detail dialog for the one
 * tapped. On view creation it either uses the list passed in through ARouter arguments, dropping
 * items that VoteCountDownManager is still counting down, or asks LiveVoteListPresenter to fetch
 * one. The presenter's callbacks refill the same mList instance that the adapter displays. A
 * fetched result with a single remaining item skips the list and opens that item's detail. Between
 * onViewCreated and onDestroyView the fragment is subscribed to EventBus, so count-down events
 * trigger a refetch, and it posts VoteEmptyEvent when a fetch returns nothing or fails.
 */
package com.telteria.live.polyv.vote.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyv.livecommon.R;
import com.easefun.polyv.livecommon.databinding.McLivevoteListFragmentBinding;
import com.easefun.polyv.livecommon.module.data.LiveVoteListRespBean;
import com.easefun.polyv.livecommon.module.data.VoteEmptyEvent;
import com.telteria.live.polyv.utils.VoteCountDownManager;
import com.telteria.live.polyv.utils.VoteDialogManager;
import com.telteria.live.polyv.vote.adapter.LiveVoteListAdapter;
import com.telteria.mcbase.base.fragment.BaseDialogFragment;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：问卷调查列表页
 */
@Route(path = "/polyvlive/LiveVoteListFragment")
public class LiveVoteListFragment extends BaseDialogFragment implements LiveVoteListContract.View {

    /**
     * Created in onViewCreated; the item click, the initial fetch and the count-down subscriber
     * all go through it.
     */
    private LiveVoteListPresenter mPresenter;
    private LiveVoteListAdapter mAdapter;
    private McLivevoteListFragmentBinding mBinding;

    /**
     * Filled from the "roomId" argument by injection in onCreateView and sent with every list
     * request made here.
     */
    public int roomId;
    /**
     * The adapter is built on this exact instance, so fetches clear and refill it in place rather
     * than replacing it; null after injection means no list was passed.
     */
    public ArrayList<LiveVoteListRespBean.VoteListItem> mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to run before onViewCreated reads roomId and mList.
        ARouter.getInstance().inject(this);
        mBinding = McLivevoteListFragmentBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so count-down events refetch only
        // while the view exists.
        EventBus.getDefault().register(this);
        mPresenter = new LiveVoteListPresenter(this);
        mBinding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // With no passed list, start from an empty list and fetch; the placeholder stays visible
        // until a non-empty reply hides it.
        if (mList == null) {
            mList = new ArrayList<>();
            //没有数据调用接口
            mPresenter.getVoteList(false, false, roomId);
        } else {
            // filter edits the passed list in place, so items being counted down are gone before
            // the adapter sees it.
            filter(mList);
            mBinding.ivHolder.setVisibility(View.INVISIBLE);
        }

        mAdapter = new LiveVoteListAdapter(mList);
        // A vertical divider whose last-row offset is zeroed: with five items, positions 0 to 3
        // keep the divider's bottom offset and position 4 gets none.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemCount = parent.getAdapter().getItemCount();
                int pos = parent.getChildAdapterPosition(view);
                if (pos == itemCount - 1) {
                    //最后一项不显示分割线
                    outRect.set(0, 0, 0, 0);
                }
            }
        };
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.mc_recyclerview_divider));
        mBinding.rvList.addItemDecoration(dividerItemDecoration);
        mBinding.rvList.setAdapter(mAdapter);
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // position indexes mList, which is the adapter's own backing list, so the two stay in
        // step.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //进入详情
            enterDetailPage(mList.get(position));
        });
    }

    private void enterDetailPage(LiveVoteListRespBean.VoteListItem voteListItem) {
        //进入详情
        VoteDialogManager.getInstance().showNow(LiveVoteListFragment.this, voteListItem);
        // The list dismisses itself 500 ms after the detail dialog is shown rather than at once.
        mBinding.rvList.postDelayed(this::dismissAllowingStateLoss, 500);
    }


    /**
     * 去掉正在等待倒计时的问卷
     */
    private void filter(List<LiveVoteListRespBean.VoteListItem> list) {
        // Removal goes through the iterator because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        ListIterator<LiveVoteListRespBean.VoteListItem> iterator = list.listIterator();
        while (iterator.hasNext()) {
            LiveVoteListRespBean.VoteListItem item = iterator.next();
            if (VoteCountDownManager.getInstance().exist(item)) {
                //等待倒计时的问卷不弹出
                iterator.remove();
            }
        }
    }

    @Override
    public void onGetVoteListSuccess(boolean fromStatus, boolean fromSpeakEvent, LiveVoteListRespBean.Data data) {
        List<LiveVoteListRespBean.VoteListItem> list = data.getList();
        if (list != null && list.size() > 0) {
            // Filtering runs before the single-item check, so a reply of three items with two
            // being counted down leaves one, which opens directly.
            filter(list);
            mList.clear();
            mList.addAll(list);
            // If filtering removes every item, mList ends up empty and the list shows no rows, and
            // no VoteEmptyEvent is posted.
            if (list.size() == 1) {
                //进入详情
                enterDetailPage(list.get(0));
                // Returning skips the adapter refresh, since this fragment dismisses itself
                // shortly after the detail opens.
                return;
            }
            mAdapter.notifyDataSetChanged();
            mBinding.ivHolder.setVisibility(View.INVISIBLE);
        } else {
            EventBus.getDefault().post(new VoteEmptyEvent(false));
        }
    }

    @Override
    public void onGetVoteListFailure(String message, int code) {
        // The message is empty when the presenter got a non-200 code or null data.
        ToastUtils.showShort(message);
        EventBus.getDefault().post(new VoteEmptyEvent(false));
    }

    /**
     * Layout hooks for BaseDialogFragment: the dialog sits at the bottom, spans the app screen
     * width and closes on an outside tap.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.getAppScreenWidth();
    }

    @Override
    protected boolean isCancelableOutside() {
        return true;
    }

    /**
     * Delivered on the main thread; any count-down event refetches, and the reply is filtered
     * again against the manager's current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteCountDownEvent(VoteCountDownManager.CountDownBean countDownBean) {
        //有倒计时事件时重新请求列表
        mPresenter.getVoteList(false, false, roomId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
