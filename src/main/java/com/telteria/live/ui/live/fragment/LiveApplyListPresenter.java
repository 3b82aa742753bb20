/*
 * Makes two requests for the application list screen: one page of live applications, and the
 * config value that holds the live-tutorial URL. Each request is tagged with the presenter's
 * cancel tag, and onDestroy cancels requests under that tag.
 */
package com.telteria.live.ui.live.fragment;

import com.telteria.live.bean.LiveDetailListBean;
import com.telteria.live.bean.LiveTutorialUrlBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;
import com.blankj.utilcode.util.LogUtils;

public class LiveApplyListPresenter extends LiveApplyListContract.Presenter {

    public LiveApplyListPresenter(LiveApplyListContract.View view) {
        super(view);
    }

    @Override
    void getApplyList(int page) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        // The page is sent here as a string.
        params.put("page", String.valueOf(page));

        HttpUtils.get("media-county/api/livevideo/anchor-room-apply", params, new HttpCallback<LiveDetailListBean>() {
            @Override
            public void onSuccess(LiveDetailListBean response, int errorCode) {
                LogUtils.i(response);
                // Only code 200 reaches onApplyListSuccess; other codes fall through to
                // onComplete, which just hides the loading state.
                if (errorCode == 200) {
                    mView.onApplyListSuccess(response.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                mView.onShowError(errorCode, errorMsg);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    void getLiveTutorialUrl() {
        RequestParams params = new RequestParams();
        // Asks for the config entry with this key; its value is the tutorial URL.
        params.put("config_key", "livevideo_course");
        HttpUtils.get("media-county/api/system/config-value", params, new HttpCallback<LiveTutorialUrlBean>() {
            @Override
            public void onSuccess(LiveTutorialUrlBean response, int errorCode) {
               // The URL is passed on only for code 200 with data present.
               if (errorCode ==200 && response.getData()!=null){
                   mView.onGetLiveTutorialUrl(response.getData().getValue());
               }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests registered under this presenter's cancel tag.
        HttpUtils.cancel(getCancelTag());
    }

}
