/*
 * Defines how the speaker agreement screen and its presenter talk. The presenter fetches agreement
 * data and submits a signature, and the view receives data, errors and sign results. The sign
 * callbacks default to empty bodies, so views that never sign need not implement them.
 */
package com.telteria.meeting.ui.activity;

import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.meeting.bean.MeetingProtocolResponseBean;

public interface MeetingProtocolContract {

    //View层
    interface View extends BaseView<MeetingProtocolResponseBean.Data> {
        default void onSignSuccess(BaseBean data) {}
        default void onSignFailure(int code, String msg) {}
    }

    //Presenter层
    abstract class Presenter extends BasePresenter<MeetingProtocolContract.View> {

        public Presenter(MeetingProtocolContract.View mView) {
            super(mView);
        }

        /**
         * 请求详情
         */
        abstract void request(int meetingId);

        /**
         * 签署协议
         */
        abstract void sign(int meetingId, int pactionId);
    }
}
