/*
 * Sends the vote detail requests through HttpUtils and passes their results back to the view.
 * Loading sends a GET with the id appended to the questionnaire path. Submitting and editing share
 * one POST that wraps the answer array with the questionnaire id and a source_data block built
 * from the logged-in user's profile. Every request is tagged with the presenter's cancel tag.
 */
package com.telteria.live.polyv.vote.fragment;

import com.easefun.polyv.livecommon.module.data.LiveVoteDetailRespBean;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.OnlineUserInfo;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.mcbase.utils.user.LoggedUserManager;

import org.json.JSONArray;

public class LiveVoteDetailPresenter extends LiveVoteDetailContract.Presenter {

    public LiveVoteDetailPresenter(LiveVoteDetailContract.View view) {
        super(view);
    }

    @Override
    void getVoteDetail(int id) {
        HttpUtils.get("media-county/api/questionnaire/questionnaire/" + id, new HttpCallback<LiveVoteDetailRespBean>() {
            @Override
            public void onSuccess(LiveVoteDetailRespBean bean, int code) {
                // A 200 reply with no data is also reported as a failure, using the reply's own
                // message.
                if (code == 200 && bean.getData() != null) {
                    mView.onGetVoteDetailSuccess(bean.getData());
                } else {
                    mView.onGetVoteDetailFailure(bean.getMsg(), code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetVoteDetailFailure(msg, code);
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    void submitVoteDetail(int faq_id, JSONArray answer_data) {
        setVoteDetailRequest(faq_id, answer_data);
    }

    @Override
    void editVoteDetail(int faq_id, JSONArray answer_data) {
        setVoteDetailRequest(faq_id, answer_data);
    }

    /**
     * Shows the loading dialog here and hides it in onComplete. A missing hospital, department or
     * job title is sent as an empty string, while name and doctorId are passed as the profile
     * returns them.
     */
    private void setVoteDetailRequest(int questionnaire_id, JSONArray answer_data) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        params.put("questionnaire_id", questionnaire_id);
        params.put("answer_data", answer_data);

        OnlineUserInfo userInfo = LoggedUserManager.getInstance().getOnlineUserInfo();
        RequestParams source = new RequestParams();
        source.put("hospital", userInfo.getHospital() != null ? userInfo.getHospital().getName() : "");
        source.put("department", userInfo.getDepartment() != null ? userInfo.getDepartment().getName() : "");
        source.put("name", userInfo.getName());
        source.put("doctorId", userInfo.getDoctorId());
        source.put("title", userInfo.getJobTitle() != null ? userInfo.getJobTitle().getDesc() : "");
        params.put("source_data", source);

        HttpUtils.post("media-county/api/questionnaire/questionnaire-submit", params, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, int code) {
                // A parsed reply with a code other than 200 is reported with an empty message.
                if (code == 200) {
                    mView.onSubmitVoteDetailSuccess(bean);
                } else {
                    mView.onSubmitVoteDetailFailure("", code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onSubmitVoteDetailFailure(msg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }
}
