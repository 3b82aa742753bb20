/*
 * Shows one category of live streams in a two-column grid that loads one page at a time.
 * newInstance stores the category id in the arguments, and onViewCreated creates the presenter.
 * onLazyLoad then builds the adapter over mList and requests page 1. Each load asks the presenter
 * for mCurrentPage, and the presenter answers through onShowLoading, one of the success or failure
 * callbacks, and onHideLoading. Only a successful response advances mCurrentPage, and a response
 * for page 1 replaces the list instead of appending to it.
 */
package com.telteria.live.ui.live.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telteria.live.R;
import com.telteria.live.bean.LiveItemNewBean;
import com.telteria.live.bean.LiveListRespBean;
import com.telteria.live.databinding.McHealthliveListFragmentBinding;
import com.telteria.live.ui.live.activity.HealthLiveActivity;
import com.telteria.live.ui.live.adapter.HealthLiveAdapter;
import com.telteria.mcbase.base.fragment.BaseFragment;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HealthLiveListFragment extends BaseFragment implements HealthLiveListContract.View, BaseQuickAdapter.OnItemClickListener {

    private McHealthliveListFragmentBinding mBinding;

    private HealthLiveListPresenter mPresenter;

    /**
     * Page number the next load will request; it starts at 1 and only onGetLiveListSuccess moves
     * it forward.
     */
    private int mCurrentPage = 1;

    private HealthLiveAdapter mAdapter;

    /**
     * The adapter is built on this same instance, so after onLazyLoad it is changed in place and
     * then followed by notifyDataSetChanged.
     */
    private ArrayList<LiveItemNewBean> mList = new ArrayList<>();


    /**
     * Category id read from the arguments in onLazyLoad and sent with every page request.
     */
    private int mId;

    /**
     * The id is stored under "id" in the arguments bundle, where onLazyLoad reads it back.
     */
    public static HealthLiveListFragment newInstance(int categoryId) {

        HealthLiveListFragment healthLiveListFragment = new HealthLiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", categoryId);
        healthLiveListFragment.setArguments(bundle);
        return healthLiveListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = McHealthliveListFragmentBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // loadData calls mPresenter, so the presenter must exist before onLazyLoad starts the
        // first request.
        mPresenter = new HealthLiveListPresenter(this);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        // getArguments returns null for a fragment that was given no arguments, so this read
        // expects the fragment to come from newInstance.
        mId = getArguments().getInt("id");

        // A fresh list is made before the adapter, so the adapter and mList refer to the same
        // object.
        mList = new ArrayList<>();

        mAdapter = new HealthLiveAdapter(mList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Reuses the grid spacing, which adds a 10dp top gap and 10dp/5dp side gaps that depend on
        // whether the position is even or odd, and skips it for the empty view.
        mBinding.rvList.addItemDecoration(new MyLiveListFragment.SpaceItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int adapterPosition = parent.getChildAdapterPosition(view);
                // no offsets for the empty view
                if (Objects.requireNonNull(parent.getAdapter()).getItemViewType(adapterPosition) == 1365) {
                    return;
                }

                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mBinding.rvList.setLayoutManager(gridLayoutManager);
        mBinding.rvList.setAdapter(mAdapter);
        // With zero durations, the full notifyDataSetChanged refreshes apply at once, with no
        // animation.
        mBinding.rvList.getItemAnimator().setAddDuration(0);
        mBinding.rvList.getItemAnimator().setChangeDuration(0);
        mBinding.rvList.getItemAnimator().setMoveDuration(0);
        mBinding.rvList.getItemAnimator().setRemoveDuration(0);

        mAdapter.setEnableLoadMore(true);
        // Load-more calls loadData, which requests mCurrentPage; the last successful response has
        // already advanced it.
        mAdapter.setOnLoadMoreListener(this::loadData,mBinding.rvList);
        mAdapter.setEmptyView(handleTipsView());
        mAdapter.addFooterView(getSpaceFooter());
        mAdapter.setOnItemClickListener(this);
        loadData();
    }

    private void loadData() {
        mPresenter.getLiveList(mCurrentPage, mId, 4);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter has only a footer and an empty view, with no header, so the click position
        // indexes mList directly.
        LiveItemNewBean bean = mList.get(position);


        ARouter.getInstance()
                .build("/live/LiveAssistActivity")
                .withInt("roomId", bean.getId())
                .withInt("liveClient", bean.getLive_client())
                .navigation();


    }

    @Override
    public void onGetLiveListSuccess(LiveListRespBean.Data data) {

        List<LiveItemNewBean> liveList = data.getList();

        // A response for page 1, whether the first load or a reload, replaces the old items; later
        // pages are appended.
        if (mCurrentPage == 1) {
            mList.clear();
        }
        if (liveList != null && liveList.size() > 0) {
            mList.addAll(liveList);
        }

        // The placeholder is shown only when the very first page comes back with nothing in it.
        if (mCurrentPage == 1 && mList.size() == 0) {
            showErrorView(R.mipmap.mc_bg_empty, "暂无直播", null, null);
        }

        // Checked before the increment: with pages = 3, loading page 3 gives 3 < 3, which turns
        // load-more off, and mCurrentPage then becomes 4.
        mAdapter.setEnableLoadMore(mCurrentPage < data.getPages());
        mCurrentPage++;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * mCurrentPage is left unchanged here, so the next load-more asks for the same page again.
     */
    @Override
    public void onGetLiveListFailure(int errorCode, String errorMsg) {
        hideLoadingDialog();
        ToastUtils.showLong(errorMsg);
    }

    @Override
    public void onShowLoading(String msg) {
        // Only the first page shows the dialog; later pages rely on the adapter's load-more
        // footer.
        if (mCurrentPage == 1) {
            showLoadingDialog();
        }
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
        // Clears the adapter's loading state so that load-more can fire again, whether the request
        // succeeded or failed.
        mAdapter.loadMoreComplete();
        // The host activity may be showing its own dialog, so it is closed too, but only when the
        // host is a HealthLiveActivity that is still alive.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (getActivity() instanceof HealthLiveActivity) {
                ((HealthLiveActivity) getActivity()).hideLoadingDialog();
            }
        }
    }
}
