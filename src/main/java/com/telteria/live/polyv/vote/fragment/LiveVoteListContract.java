/*
 * Declares the MVP contract for the vote list. The presenter fetches a page of votes given refresh
 * and load-more flags. The success callback receives the same two flags with the data, so the view
 * can tell which kind of request the page answers, and failures deliver a message and a code.
 */
package com.telteria.live.polyv.vote.fragment;

import com.easefun.polyv.livecommon.module.data.LiveVoteListRespBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface LiveVoteListContract {

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        abstract void getVoteList(boolean isRefresh, boolean isLoadMore, int page);
    }

    interface View extends BaseView<BaseBean> {
        void onGetVoteListSuccess(boolean isRefresh, boolean isLoadMore, LiveVoteListRespBean.Data data);
        void onGetVoteListFailure(String message, int code);
    }
}
