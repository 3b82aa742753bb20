/*
 * Declares the paired view and presenter for a paged live-stream list. The view receives a success
 * or failure callback, and the presenter offers two getLiveList overloads: one without a category
 * and one with a category id.
 */
package com.telteria.live.ui.live.fragment;

import com.telteria.live.bean.LiveListRespBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface HealthLiveListContract {

    interface View extends BaseView<BaseBean> {


        void onGetLiveListSuccess(LiveListRespBean.Data data);

        void onGetLiveListFailure(int errorCode, String errorMsg);
    }

    abstract class Presenter extends BasePresenter<HealthLiveListContract.View> {

        public Presenter(HealthLiveListContract.View view) {
            super(view);
        }

        /**
         * Overload with no category id; the implementation forwards it as -1.
         */
        abstract void getLiveList(int page, int doctorListType);

        abstract void getLiveList(int page, int categoryId, int doctorListType);
    }
}
