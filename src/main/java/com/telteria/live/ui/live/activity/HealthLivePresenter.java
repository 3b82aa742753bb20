/*
 * Loads the health live page data and reports to the view in order: onShowLoading first, then the
 * success or failure callback, then onHideLoading from onComplete. The request asks the CMS page
 * endpoint for the page named doctor_live_index and carries the presenter's cancel tag.
 */
package com.telteria.live.ui.live.activity;

import com.telteria.live.bean.HealthLiveRespBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class HealthLivePresenter extends HealthLiveContract.Presenter {

    public HealthLivePresenter(HealthLiveContract.View view) {
        super(view);
    }

    @Override
    void getNoticeLive() {

        mView.onShowLoading("");

        RequestParams params = new RequestParams();
        params.put("page_name", "doctor_live_index");

        HttpUtils.get("media-county/api/cms/page", params, new HttpCallback<HealthLiveRespBean>() {
            @Override
            public void onSuccess(HealthLiveRespBean healthLiveRespBean, int code) {
                // Only a 200 code with non-null data counts as success; anything else becomes a
                // failure with an empty message, which the view still shows as a toast.
                if (code == 200 && healthLiveRespBean.getData() != null) {
                    HealthLiveRespBean.Data baseBean = healthLiveRespBean.getData();
                    mView.onGetNoticeLiveSuccess(baseBean);
                } else {
                    mView.onGetNoticeLiveFailure("", code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetNoticeLiveFailure(msg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }

        }).setCancelTag(getCancelTag());
    }
}
