/*
 * Fetches a room's questionnaire list over HTTP and reports the result to the view. getVoteList
 * shows loading and sends a GET with fixed list and source type values and the room id as
 * source_id. Only code 200 with non-null data counts as success, and both flags are passed back
 * unchanged so the view can tell callers apart.
 */
package com.telteria.live.polyv.vote.fragment;

import com.easefun.polyv.livecommon.module.data.LiveVoteListRespBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class LiveVoteListPresenter extends LiveVoteListContract.Presenter {
    public LiveVoteListPresenter(LiveVoteListContract.View view) {
        super(view);
    }


    @Override
    public void getVoteList(boolean fromStatus, boolean fromSpeakEvent, int roomId) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        params.put("questionnaire_list_type", "1");
        params.put("source_type", "2");
        params.put("source_id", roomId);
        // The request carries the presenter's cancel tag, so it can be cancelled by that tag.
        HttpUtils.get("media-county/api/questionnaire/questionnaire", params, new HttpCallback<LiveVoteListRespBean>() {
            @Override
            public void onSuccess(LiveVoteListRespBean s, int code) {
                if (code == 200 && s.getData() != null) {
                    mView.onGetVoteListSuccess(fromStatus, fromSpeakEvent, s.getData());
                } else {
                    // A non-200 code or missing data is reported as a failure with an empty
                    // message.
                    mView.onGetVoteListFailure("", code);
                }
            }

            @Override
            public void onFailure(String errorMsg, int code) {
                mView.onGetVoteListFailure(errorMsg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }
}
