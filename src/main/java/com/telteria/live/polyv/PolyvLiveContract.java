/*
 * Declares the contract between a live-room screen and its presenter. View extends
 * BaseView<BaseBean> and gives every callback an empty default body, so an implementation
 * overrides only the results it handles. Presenter is built with its View and declares the request
 * methods as abstract. The View callback names mirror those requests, and most come as a success
 * and failure pair.
 */
package com.telteria.live.polyv;

import android.content.DialogInterface;

import com.easefun.polyv.livecommon.module.data.GetLivevideoEndedContentBean;
import com.easefun.polyv.livescenes.feature.login.PolyvLiveLoginResult;
import com.easefun.polyv.livescenes.feature.login.model.PLVSLoginVO;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.telteria.mcbase.bean.LiveWxQRCodeBean;
import com.telteria.mcbase.network.RequestParams;

import java.util.List;

public interface PolyvLiveContract {
    interface View extends BaseView<BaseBean> {

        default void onGetLiveDetailSuccess(boolean isError, LiveDetailNewBean bean){};
        default void onGetLiveDetailFailure(String msg, int position){};

        default void onLoginPLVStreamerSuccess(PLVSLoginVO loginVO){};
        /**
         * Unlike the other failure callbacks, which take a message and an int position, this one
         * takes the channel id and then the message.
         */
        default void onLoginPLVStreamerFailure(String channelId, String msg){};

        default void onCreateQRCodeSuccess(LiveWxQRCodeBean.Data bean){};
        default void onCreateQRCodeFailure(String msg, int position){};
        default void onSubscribesSuccess(BaseBean bean){};
        default void onSubscribesFailure(String msg, int position){};

        default void onLoginPLVWatcherSuccess(String type, String channelId, PolyvLiveLoginResult loginResult){};
        default void onLoginPLVWatcherFailure(String msg, int position){};

        /**
         * Receives a DialogInterface, the same type that protocol takes alongside its request
         * params.
         */
        default void onProtocolSuccess(DialogInterface dialog){};
        default void onProtocolFailure(String msg, int position){};
        default void onLoginLivePlayerSuccess(String type, String appId, PolyvLiveLoginResult loginResult){};
        default void onLoginLivePlayerFailure(String msg, int position){};
        /**
         * The only success callback in View with no matching failure callback.
         */
        default void onGetLivevideoEndedContentSuccess(GetLivevideoEndedContentBean.Data data){};

        default void onGetQuickTextSuccess(List<String> data){};
        default void onGetQuickTextFailure(String msg, int position){};
    }

    /**
     * The abstract methods have no access modifier, so they are package-private. A concrete
     * presenter must live in com.telteria.live.polyv, because a subclass elsewhere cannot override
     * them and so cannot be made concrete. They can also be called only from inside this package.
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        // 直播播放器登录
        abstract void loginPLVLivePlayer(String appId, String sceneId);

        // 流登录
        abstract void loginPLVStreamer(String channelid, String code);

        // 观众登录
        abstract void loginPLVWatcher(String type, String appId);

        // 用户协议
        abstract void protocol(RequestParams requestParams, DialogInterface dialog);

        // 微信二维码
        abstract void createQRCode(RequestParams requestParams);

        // 订阅
        abstract void subscribes(int id);

        // 更新浏览人数
        abstract void updateViewers(int id, int number);

        // 获取直播间信息
        abstract void getLiveDetail(boolean isError, int liveId);
        /**
         * Takes only the live id, without the isError flag of getLiveDetail, and no View callback
         * carries its name.
         */
        abstract void getLiveDetail2(int liveId);

        // 获取直播结束内容
        abstract void getLivevideoEndedContent();

        // 获取快捷短语
        abstract void getQuickText();
    }
}
