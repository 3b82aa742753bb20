/*
 * Pairs the health live page's view callbacks for its page request with a presenter base whose
 * getNoticeLive starts that request; the presenter takes the view in its constructor.
 */
package com.telteria.live.ui.live.activity;

import com.telteria.live.bean.HealthLiveRespBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface HealthLiveContract {
    interface View extends BaseView<BaseBean> {
        void onGetNoticeLiveSuccess(HealthLiveRespBean.Data baseBean);

        void onGetNoticeLiveFailure(String msg, int code);
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void getNoticeLive();

        public Presenter(View view) {
            super(view);
        }
    }
}
