/*
 * Declares the view callbacks and presenter operations for the live-room status screen: the
 * presenter loads room details by id, creates a share QR code and cancels an application, and
 * reports each outcome through a matching success or failure method.
 */
package com.telteria.live.ui.live.activity;

import com.telteria.live.bean.LiveCreatedStatusBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.LiveWxQRCodeBean;
import com.telteria.mcbase.network.RequestParams;

public interface LiveCreatedStatusContract {

    interface View extends BaseView<LiveCreatedStatusBean> {
        /**
         * 创建二维码返回
         */
        void onCreateQRCodeSuccess(LiveWxQRCodeBean.Data bitmap);
        /**
         * 创建二维码返回失败
         */
        void onCreateQRCodeFailure(String message, int errorCode);

        /**
         * 取消申请返回
         */
        void onCancelApplySuccess(String data);
        /**
         * 取消申请返回失败
         */
        void onCancelApplyFailure(String message, int errorCode);
    }

    abstract class Presenter extends BasePresenter<LiveCreatedStatusContract.View> {
        public Presenter(LiveCreatedStatusContract.View view) {
            super(view);
        }

        /**
         * Loads room details for the given id; results arrive through the data callback the view
         * inherits from BaseView.
         */
        abstract void request(int id);
        abstract void createQRCode(RequestParams params);
        abstract void cancelApply(int liveId, RequestParams params);
    }
}
