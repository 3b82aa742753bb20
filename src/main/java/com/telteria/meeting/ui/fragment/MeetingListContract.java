/*
 * Declares the presenter and view roles for the meeting list. The presenter loads a page for a
 * live status and deletes a meeting by id, and the view receives page data plus delete results.
 */
package com.telteria.meeting.ui.fragment;

import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.meeting.bean.MeetingListResponseBean;

public interface MeetingListContract {
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View iView) {
            super(iView);
        }

        /**
         * 请求列表数据
         *
         * @param page
         */
        abstract void request(int page, int liveStatus);

        abstract void del(int meetingId);
    }

    interface View extends BaseView<MeetingListResponseBean.Data> {
        /**
         * Empty defaults let views that never delete, such as MeetingListFragment, skip these
         * callbacks.
         */
        default void onDelSuccess(BaseBean bean, int meetingId) {

        }

        default void onDelFailure(int errCode, String errMsg) {

        }
    }
}
