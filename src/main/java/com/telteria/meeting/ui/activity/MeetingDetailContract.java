/*
 * Pairs the detail screen with its presenter: the view receives a MeetingDetailBean through the
 * BaseView callbacks, and the presenter loads one meeting by id through request.
 */
package com.telteria.meeting.ui.activity;

import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;

public interface MeetingDetailContract {
    interface View extends BaseView<MeetingDetailBean> {
    }

    abstract class Presenter extends BasePresenter<MeetingDetailContract.View> {
        public Presenter(MeetingDetailContract.View view) {
            super(view);
        }

        abstract void request(int id);
    }
}
