/*
 * Loads the online user profile for a view, answering from a static cache shared by all presenters
 * when it still matches the stored passportId, and otherwise sending a GET request. A 200 response
 * updates both this cache and LoggedUserManager before notifying the view. A failure notifies the
 * view and passes null to LoggedUserManager, which keeps its current profile.
 */
package com.telteria.mcbase.utils.user;

import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.bean.OnlineUserInfo;
import com.telteria.mcbase.bean.OnlineUserInfoResponse;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;

public class OnlineUserPresenter extends OnlineUserContract.Presenter {

    /**
     * Static, so it is shared by every presenter and outlives any one view.
     */
    private static OnlineUserInfo mOnlineUserInfo;
    private final OnlineUserContract.View mView;

    public OnlineUserPresenter(OnlineUserContract.View view) {
        this.mView = view;
    }

    @Override
    public void getOnlineUserInfo(final String tag) {
        LocalUserInfo localUserInfo = LoggedUserManager.getInstance().getLocalUserInfo();
        if (mView != null&&mOnlineUserInfo!=null) {
            // A cache hit needs matching ids: with a stored passportId of 42 and a cached doctorId
            // of 17, the request goes to the network. A null view also skips the cache.
            if (mOnlineUserInfo.getDoctorId() == localUserInfo.getPassportId()){
                mView.onGetUserInfoSuccess(tag, mOnlineUserInfo);
                return;
            }
        }
        String url = "/apivbp/api/doctor/account/get";
        HttpUtils.get(url, null, new HttpCallback<OnlineUserInfoResponse>() {
            @Override
            public void onSuccess(OnlineUserInfoResponse response, int code) {
                // Any other code reaching onSuccess triggers no view callback.
                if (code == 200) {
                    mOnlineUserInfo=response.getData();
                    LoggedUserManager.getInstance().setOnlineUserInfo(response.getData());
                    if (mView != null) mView.onGetUserInfoSuccess(tag, mOnlineUserInfo);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (mView != null) mView.onGetUserInfoFailure(tag, msg, errorCode);
                LoggedUserManager.getInstance().setOnlineUserInfo(null);
            }
        }).setCancelTag(this.getClass().getSimpleName());
    }

    public void onDestroy() {
        // Every instance uses the same class-name tag, so this cancels pending requests of all
        // presenters.
        HttpUtils.cancel(this.getClass().getSimpleName());
    }

}
