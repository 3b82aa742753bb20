/*
 * Sends the live-list GET request and hands the result back to the view. It always includes the
 * page, the list type and a fixed page name, and adds a category only when one is given.
 * onShowLoading runs before the request, and onComplete calls onHideLoading.
 */
package com.telteria.live.ui.live.fragment;

import com.telteria.live.bean.LiveListRespBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class HealthLiveListPresenter extends HealthLiveListContract.Presenter {

    public HealthLiveListPresenter(HealthLiveListContract.View view) {
        super(view);
    }

    @Override
    public void getLiveList(int page, int doctorListType) {
        // -1 means no category, because the three-argument version adds category_id only for
        // values of zero or more.
        getLiveList(page, -1, doctorListType);
    }

    @Override
    public void getLiveList(int page, int categoryId, int doctorListType) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        params.put("page_name", "doctor_live_index");
        params.put("doctor_list_type", doctorListType);

        params.put("page", page);
        // For example, categoryId 0 is sent as category_id, while -1 leaves the parameter out.
        if (categoryId >= 0) {
            params.put("category_id", categoryId);
        }

        HttpUtils.get("media-county/api/live/live-list", params, new HttpCallback<LiveListRespBean>() {
            @Override
            public void onSuccess(LiveListRespBean response, int errorCode) {
                // A code other than 200, or a response with no data, is sent to the view as a
                // failure with an empty message.
                if (errorCode == 200 && response.getData() != null) {

                    LiveListRespBean.Data data = response.getData();
                    mView.onGetLiveListSuccess(data);
                } else {
                    mView.onGetLiveListFailure(errorCode, "");
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                mView.onGetLiveListFailure(errorCode, errorMsg);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }
}
