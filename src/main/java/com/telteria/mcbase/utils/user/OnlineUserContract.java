/*
 * Defines the view callbacks and presenter entry point for loading the online user profile, with a
 * caller-chosen tag echoed back so one view can tell its requests apart.
 */
package com.telteria.mcbase.utils.user;

import com.telteria.mcbase.bean.OnlineUserInfo;

public interface OnlineUserContract {

    interface View {

        void onGetUserInfoSuccess(String tag, OnlineUserInfo response);

        void onGetUserInfoFailure(String tag, String msg, int errorCode);

    }

    abstract class Presenter {
       abstract void getOnlineUserInfo(String tag);
    }

}
