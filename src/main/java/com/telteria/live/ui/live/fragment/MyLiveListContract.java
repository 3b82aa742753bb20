/*
 * Declares the view and presenter for the paged list of the user's own lives, with a single page
 * request and a single success callback.
 */
package com.telteria.live.ui.live.fragment;

import com.telteria.live.bean.LiveDetailListBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface MyLiveListContract {

    interface View extends BaseView<BaseBean> {

        void onMyLiveListSuccess(LiveDetailListBean.Data data);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        abstract void getMyLiveList(int page);

    }
}
