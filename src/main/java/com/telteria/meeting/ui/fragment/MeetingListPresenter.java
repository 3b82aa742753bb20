/*
 * Sends the meeting list fragments' server calls. request fetches one page for a live status with
 * is_owner set to 1, and del hides one meeting by id. Each call opens a loading state on the view,
 * reports the outcome through the view callbacks, and closes it in onComplete. Both requests carry
 * the presenter's cancel tag.
 */
package com.telteria.meeting.ui.fragment;

import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.meeting.bean.MeetingListResponseBean;

public class MeetingListPresenter extends MeetingListContract.Presenter {
    public MeetingListPresenter(MeetingListContract.View iView) {
        super(iView);
    }

    @Override
    void request(int page, int liveStatus) {
        // The empty tag keeps the view's loading dialog off for page loads.
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("is_owner", "1");
        params.put("live_status", String.valueOf(liveStatus));
        HttpUtils.get("media-county/api/live/meeting/meeting/", params, new HttpCallback<MeetingListResponseBean>() {
            @Override
            public void onSuccess(MeetingListResponseBean responseBean, int statusCode) {
                // A success callback with a non-200 status or no data is still reported as an
                // error, carrying the response message.
                if (statusCode == 200 && responseBean.getData() != null) {
                    mView.onSetData(responseBean.getData());
                } else {
                    mView.onShowError(statusCode, responseBean.getMsg());
                }
            }

            @Override
            public void onFailure(String errMsg, int statusCode) {
                mView.onShowError(statusCode, errMsg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    public void del(int meetingId) {
        mView.onShowLoading("del");
        // The meeting id goes into the path and is kept in the callback so the view can find the
        // matching row.
        HttpUtils.post("media-county/api/live/meeting/meeting-doctor-hidden/" + meetingId, null, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, int statusCode) {
                if (statusCode == 200) {
                    mView.onDelSuccess(result, meetingId);
                } else {
                    mView.onDelFailure(statusCode, "");
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.onHideLoading();
            }

            @Override
            public void onFailure(String errMsg, int statusCode) {
                mView.onDelFailure(statusCode, errMsg);
            }
        }).setCancelTag(getCancelTag());
    }
}
