/*
 * Loads a live-room application's status, creates a WeChat QR code and cancels an application,
 * passing each HTTP result back to the contract's View. Each of the three methods calls
 * onShowLoading before its request and calls onHideLoading from onComplete. A success needs status
 * 200 plus a non-null payload; any other response goes to the matching error or failure callback.
 * Every request carries the presenter's cancel tag, so onDestroy can cancel all requests still in
 * flight with one call.
 */
package com.telteria.live.ui.live.activity;

import com.telteria.live.bean.LiveCreatedStatusBean;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LiveWxQRCodeBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class LiveCreatedStatusPresenter extends LiveCreatedStatusContract.Presenter{

    public LiveCreatedStatusPresenter(LiveCreatedStatusContract.View view) {
        super(view);
    }

    @Override
    void request(int id) {
        // Loading is hidden only in onComplete, not in the success or failure branches.
        mView.onShowLoading("");

        String url = "media-county/api/livevideo/room-apply/" + id;
        // The room id is appended to the path, and setting the cancel tag lets onDestroy drop this
        // GET.
        HttpUtils.get(url,new HttpCallback<LiveCreatedStatusBean>() {
            @Override
            public void onSuccess(LiveCreatedStatusBean bean, int statusCode) {
                // A 200 response with null data still counts as an error, so the view gets
                // onShowError(200, "").
                if (statusCode == 200 && bean.getData() != null) {
                    mView.onSetData(bean);
                } else {
                    mView.onShowError(statusCode, "");
                }
            }

            @Override
            public void onFailure(String error, int statusCode) {
                mView.onShowError(statusCode, error);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    void createQRCode(RequestParams params) {
        mView.onShowLoading("");

        HttpUtils.post("media-county/api/wechat/qrcode",params, new HttpCallback<LiveWxQRCodeBean>() {
            @Override
            public void onSuccess(LiveWxQRCodeBean bean, int i) {
                if (i == 200 && bean.getData() != null) {
                    mView.onCreateQRCodeSuccess(bean.getData());
                } else {
                    // When the server did answer, its message is forwarded, so the view can show
                    // the server's own text.
                    mView.onCreateQRCodeFailure(bean != null ? bean.getMsg() : "", i);
                }
            }

            @Override
            public void onFailure(String error, int i) {
                mView.onCreateQRCodeFailure(error, i);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    void cancelApply(int id, RequestParams params) {
        mView.onShowLoading("");

        String url = "media-county/api/livevideo/room-cancel//" + id;
        // The id goes in the path and params travel as the PUT body.
        HttpUtils.put(url,params, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, int i) {
                // Unlike the other two requests, success here needs only a non-null bean, because
                // the view receives just its message.
                if (i == 200 && bean != null) {
                    mView.onCancelApplySuccess(bean.getMsg());
                } else {
                    mView.onCancelApplyFailure(bean != null ? bean.getMsg() : "", i);
                }
            }

            @Override
            public void onFailure(String error, int i) {
                mView.onCancelApplyFailure(error, i);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A single cancel call covers every request made by the three methods, since they all
        // share this tag.
        HttpUtils.cancel(getCancelTag());
    }
}
