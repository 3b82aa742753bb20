/*
 * Fetches and signs a meeting's speaker agreement over HTTP and reports back to the view. Both
 * calls show loading and send live_id to the same endpoint, with sign adding paction_id. Reading
 * uses GET and signing uses POST. Loading is hidden in onComplete, and each request carries the
 * presenter's cancel tag.
 */
package com.telteria.meeting.ui.activity;

import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.meeting.bean.MeetingProtocolResponseBean;

public class MeetingProtocolPresenter extends MeetingProtocolContract.Presenter {

    public MeetingProtocolPresenter(MeetingProtocolContract.View mView) {
        super(mView);
    }

    @Override
    void request(int meetingId) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        params.put("live_id", meetingId);
        HttpUtils.get("media-county/api/live/live-paction", params, new HttpCallback<MeetingProtocolResponseBean>() {
            @Override
            public void onSuccess(MeetingProtocolResponseBean data, int code) {
                // A 200 code with a null data payload is still treated as an error, so onSetData
                // never receives null; the error message comes from the response body.
                if (code == 200 && data.getData() != null) {
                    mView.onSetData(data.getData());
                } else {
                    mView.onShowError(code, data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onShowError(code, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Loading is hidden only here, not in the success or failure branches.
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    void sign(int meetingId, int pactionId) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        params.put("live_id", meetingId);
        params.put("paction_id", pactionId);
        HttpUtils.post("media-county/api/live/live-paction", params, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, int code) {
                // Unlike request, only the code is checked here, so a 200 with any body counts as
                // a successful signature.
                if (code == 200) {
                    mView.onSignSuccess(data);
                } else {
                    mView.onSignFailure(code, data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // Transport failures reach the view through onSignFailure rather than onShowError,
                // so the view can tell signing errors from loading errors.
                mView.onSignFailure(code, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }
}
