/*
 * Fetches one page of anchor-room live entries from the backend and hands the list to the bound
 * view. A loading indicator is requested before the GET and hidden in onComplete. The request
 * carries the presenter's cancel tag so onDestroy can drop it.
 */
package com.telteria.live.ui.live.fragment;

import com.telteria.live.bean.LiveDetailListBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;
import com.blankj.utilcode.util.LogUtils;

public class MyLiveListPresenter extends MyLiveListContract.Presenter {

    public MyLiveListPresenter(MyLiveListContract.View view) {
        super(view);
    }

    @Override
    void getMyLiveList(int page) {
        mView.onShowLoading("");

        RequestParams params = new RequestParams();
        // The page number is sent as a string query value.
        params.put("page",String.valueOf(page));
        HttpUtils.get("media-county/api/livevideo/anchor-room",params,new HttpCallback<LiveDetailListBean>() {

            @Override
            public void onSuccess(LiveDetailListBean response, int statusCode) {
                LogUtils.i(response);
                // Only status 200 passes the data on. Any other code goes to onShowError with the
                // body's message, or an empty message when the body is null.
                if (statusCode==200){
                    mView.onMyLiveListSuccess(response.getData());
                }else{
                    mView.onShowError(statusCode,response!=null?response.getMsg():"");
                }
            }

            @Override
            public void onFailure(String message, int statusCode) {
                mView.onShowError(statusCode,message);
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
        // Drops pending list requests tagged in getMyLiveList once the presenter is destroyed.
        HttpUtils.cancel(getCancelTag());
    }
}
