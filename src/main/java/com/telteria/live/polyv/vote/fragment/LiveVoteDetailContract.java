/*
 * Defines the MVP contract for the vote detail dialog. The presenter loads one questionnaire by id
 * and sends answers as either a first submission or an edit, each taking a JSON array of per-topic
 * answers. The view gets separate success and failure callbacks for loading and submitting, and
 * each failure carries a message and a result code.
 */
package com.telteria.live.polyv.vote.fragment;

import com.easefun.polyv.livecommon.module.data.LiveVoteDetailRespBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

import org.json.JSONArray;

public interface LiveVoteDetailContract {

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        abstract void getVoteDetail(int id);
        abstract void submitVoteDetail(int questionnaire_id, JSONArray answer_data);
        abstract void editVoteDetail(int questionnaire_id, JSONArray answer_data);
    }

    interface View extends BaseView<BaseBean> {
        void onGetVoteDetailSuccess(LiveVoteDetailRespBean.Data data);
        void onSubmitVoteDetailSuccess(BaseBean data);
        void onGetVoteDetailFailure(String message, int code);
        void onSubmitVoteDetailFailure(String message, int code);
    }
}
