/*
 * Declares the view and presenter for the list of the user's live applications. It also carries a
 * separate request for the live-tutorial link, which the view receives as a plain URL string.
 */
package com.telteria.live.ui.live.fragment;

import com.telteria.live.bean.LiveDetailListBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface LiveApplyListContract {


    interface View extends BaseView<BaseBean> {

        void onApplyListSuccess(LiveDetailListBean.Data data);

        void onGetLiveTutorialUrl(String url);
    }

    abstract class Presenter extends BasePresenter<LiveApplyListContract.View> {

        public Presenter(LiveApplyListContract.View view) {
            super(view);
        }

        abstract void getApplyList(int page);

        abstract void getLiveTutorialUrl();
    }
}
