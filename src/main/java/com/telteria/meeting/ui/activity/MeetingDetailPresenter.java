/*
 * Fetches one meeting by id over HTTP and passes the outcome to the view. The loading dialog is
 * shown before the request and hidden in onComplete.
 */
package com.telteria.meeting.ui.activity;

import com.tencent.liteav.meeting.bean.MeetingDetailResponseBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;

public class MeetingDetailPresenter extends MeetingDetailContract.Presenter {
    public MeetingDetailPresenter(MeetingDetailContract.View view) {
        super(view);
    }


    @Override
    void request(int id) {
        mView.onShowLoading("");
        // The id is appended to the path, so for example 12 gives
        // media-county/api/live/meeting/meeting/12. The request is tagged with the presenter's
        // cancel tag.
        HttpUtils.get("media-county/api/live/meeting/meeting/" + id, new HttpCallback<MeetingDetailResponseBean>() {


            @Override
            public void onSuccess(MeetingDetailResponseBean result, int code) {
                // A successful reply without data is reported to the view as an error with an
                // empty message.
                if (result.getData() != null)
                    mView.onSetData(result.getData());
                else
                    mView.onShowError(code, "");
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onShowError(code, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.onHideLoading();
            }

        }).setCancelTag(getCancelTag());
    }

}
