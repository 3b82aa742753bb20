/*
 * Presenter that connects a live-room view to two back ends: the app's HTTP API through HttpUtils,
 * and the Polyv scene login manager. Most public methods show loading on mView, start one
 * asynchronous request, and report the outcome through a matching success or failure method on the
 * view before hiding loading. Most HTTP requests carry getCancelTag so that onDestroy can cancel
 * them together. The one loginManager is created in the constructor and released in onDestroy, so
 * no login method may run after onDestroy.
 */
package com.telteria.live.polyv;

import android.content.DialogInterface;

import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller;
import com.easefun.polyv.livecommon.module.config.PLVLiveScene;
import com.easefun.polyv.livecommon.module.data.GetLivevideoEndedContentBean;
import com.easefun.polyv.livescenes.feature.login.IPLVSceneLoginManager;
import com.easefun.polyv.livescenes.feature.login.PLVSceneLoginManager;
import com.easefun.polyv.livescenes.feature.login.PolyvLiveLoginResult;
import com.easefun.polyv.livescenes.feature.login.model.PLVSLoginVO;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LiveDetailResNewBean;
import com.telteria.mcbase.bean.LiveQuickTextResp;
import com.telteria.mcbase.bean.LiveWxQRCodeBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.mcconfig.bean.PolyvInfo;
import com.telteria.mcconfig.constants.MCConfig;

public class PolyvLivePresenter extends PolyvLiveContract.Presenter {

    /**
     * Shared by loginPLVWatcher, loginPLVLivePlayer and loginPLVStreamer; its lifetime matches the
     * presenter's, ending in onDestroy.
     */
    private IPLVSceneLoginManager loginManager;

    public PolyvLivePresenter(PolyvLiveContract.View view) {
        super(view);
        loginManager = new PLVSceneLoginManager();
    }

    @Override
    public void getLiveDetail2(int roomid) {
        mView.onShowLoading("");
        HttpUtils.get("media-county/api/live/live-detail/" + roomid, new HttpCallback<LiveDetailResNewBean>() {
            @Override
            public void onSuccess(LiveDetailResNewBean liveDetailResBean, int code) {
                // Success needs both HTTP 200 and a non-null data payload; a 200 reply with null
                // data goes to onGetLiveDetailFailure with an empty message and code 200.
                if (code == 200 && liveDetailResBean.getData() != null)
                    mView.onGetLiveDetailSuccess(false, liveDetailResBean.getData());
                else {
                    mView.onGetLiveDetailFailure("", code);
                    mView.onHideLoading();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetLiveDetailFailure(msg, code);
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    public void getLiveDetail(boolean isFirst, int roomid) {
        mView.onShowLoading("");
        HttpUtils.get("media-county/api/live/live-detail/" + roomid, new HttpCallback<LiveDetailResNewBean>() {
            @Override
            public void onSuccess(LiveDetailResNewBean liveDetailResBean, int code) {
                if (code == 200 && liveDetailResBean.getData() != null)
                    mView.onGetLiveDetailSuccess(isFirst, liveDetailResBean.getData());
                else
                    mView.onGetLiveDetailFailure("", code);
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetLiveDetailFailure(msg, code);
            }

            // Hiding loading here runs once whether the request succeeded, failed, or returned 200
            // with null data.
            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    public void loginPLVWatcher(String roomId, String userId) {
        // Credentials are chosen by the current MCBase environment; the same three values are used
        // for loginLive and, after success, for setupAccount.
        PolyvInfo polyvInfo = MCConfig.getPolyvInfo(MCBase.getEnv());
        String appId = polyvInfo.getAppId();
        String appSecret = polyvInfo.getAppSecret();
        String userIdPolyv = polyvInfo.getUserId();

        mView.onShowLoading("");
        loginManager.loginLive(appId, appSecret, userIdPolyv, roomId, new IPLVSceneLoginManager.OnLoginListener<PolyvLiveLoginResult>() {
            @Override
            public void onLoginSuccess(PolyvLiveLoginResult data) {
                // The account is set up before the channel type is checked, so a login that is
                // later rejected for its channel type still leaves these credentials in the
                // channel config.
                PLVLiveChannelConfigFiller.setupAccount(userIdPolyv, appId, appSecret);
                // Only channel types the live e-commerce scene supports count as success; any
                // other type is reported as a failure with an empty code and 0.
                if (PLVLiveScene.isLiveEcommerceSceneSupportType(data.getChannelType())) {
                    mView.onLoginPLVWatcherSuccess(roomId, userId, data);
                } else {
                    mView.onLoginPLVWatcherFailure("", 0);
                }
                mView.onHideLoading();
            }

            @Override
            public void onLoginFailed(String code, Throwable throwable) {
                mView.onLoginPLVWatcherFailure(code, 0);
                mView.onHideLoading();
            }
        });
    }

    @Override
    public void loginPLVLivePlayer(String roomId, String userId) {
        PolyvInfo polyvInfo = MCConfig.getPolyvInfo(MCBase.getEnv());
        String appId = polyvInfo.getAppId();
        String appSecret = polyvInfo.getAppSecret();
        String userIdPolyv = polyvInfo.getUserId();
        loginManager.loginLive(appId, appSecret, userIdPolyv, roomId, new IPLVSceneLoginManager.OnLoginListener<PolyvLiveLoginResult>() {
            @Override
            public void onLoginSuccess(PolyvLiveLoginResult data) {
                PLVLiveChannelConfigFiller.setupAccount(userIdPolyv, appId, appSecret);
                // An unsupported channel type gives onLoginLivePlayerFailure with an empty code
                // and 0, without hiding loading.
                if (PLVLiveScene.isCloudClassSceneSupportType(data.getChannelType())) {
                    mView.onLoginLivePlayerSuccess(roomId, userId, data);
                } else {
                    mView.onLoginLivePlayerFailure("", 0);
                }
            }

            @Override
            public void onLoginFailed(String code, Throwable throwable) {
                mView.onLoginLivePlayerFailure(code, 0);
                mView.onHideLoading();
            }
        });
    }

    @Override
    public void loginPLVStreamer(String loginName, String loginPass) {
        mView.onShowLoading("");
        // Streamer login uses the user's own account name and password instead of the configured
        // app credentials, and it does not call setupAccount.
        loginManager.loginStreamer(loginName, loginPass, new IPLVSceneLoginManager.OnStringCodeLoginListener<PLVSLoginVO>() {
            @Override
            public void onLoginSuccess(PLVSLoginVO data) {
                mView.onLoginPLVStreamerSuccess(data);
                mView.onHideLoading();
            }

            @Override
            public void onLoginFailed(String string, Throwable throwable) {
                // Forwards to the three-argument overload with an empty message, so this path
                // calls onHideLoading twice: once inside the overload and once on the next line.
                onLoginFailed(string, "", throwable);
                mView.onHideLoading();
            }

            @Override
            public void onLoginFailed(String code, String message, Throwable throwable) {
                throwable.printStackTrace();
                mView.onLoginPLVStreamerFailure(code, message);
                mView.onHideLoading();
            }
        });
    }

    @Override
    public void getLivevideoEndedContent() {
        // No loading is shown here, yet onComplete hides it. Failures are ignored, and a 200 reply
        // with null data produces no view callback at all.
        HttpUtils.get("media-county/api/system/livevideo-ended-content", new HttpCallback<GetLivevideoEndedContentBean>() {
            @Override
            public void onSuccess(GetLivevideoEndedContentBean liveMessageDetailResNewBean, int code) {
                if (code == 200 && liveMessageDetailResNewBean.getData() != null) {
                    mView.onGetLivevideoEndedContentSuccess(liveMessageDetailResNewBean.getData());
                }
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        }).setCancelTag(getCancelTag());
    }


    @Override
    public void updateViewers(int roomid, int scribnum) {
        // room_id is sent as a string and viewers as an int. The call has no cancel tag and empty
        // callbacks, so it runs even if the presenter is destroyed and its result is never seen.
        RequestParams requestParams = new RequestParams();
        requestParams.put("room_id", String.valueOf(roomid));
        requestParams.put("viewers", scribnum);
        HttpUtils.post("media-county/api/live/viewer-count", requestParams, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean o, int code) {

            }

            @Override
            public void onFailure(String msg, int code) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void protocol(RequestParams requestParams, DialogInterface dialog) {
        mView.onShowLoading("");
        HttpUtils.post("media-county/api/live/live-watch-record", requestParams, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean o, int code) {
                if (code == 200) {
                    mView.onProtocolSuccess(dialog);
                } else {
                    mView.onProtocolFailure(o.getMsg(), code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onProtocolFailure(msg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    public void createQRCode(RequestParams requestParams) {
        mView.onShowLoading("");
        HttpUtils.post("media-county/api/wechat/qrcode", requestParams, new HttpCallback<LiveWxQRCodeBean>() {
            @Override
            public void onSuccess(LiveWxQRCodeBean liveWxQRCodeBean, int code) {
                // A reply counts as success only with 200 and non-null data. Otherwise the failure
                // message comes from the response msg when the bean exists, and is empty when it
                // does not.
                if (code == 200 && liveWxQRCodeBean.getData() != null) {
                    mView.onCreateQRCodeSuccess(liveWxQRCodeBean.getData());
                } else
                    mView.onCreateQRCodeFailure(liveWxQRCodeBean != null ? liveWxQRCodeBean.getMsg() : "", code);
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onCreateQRCodeFailure(msg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }


    @Override
    public void subscribes(int roomIdOrEventId) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        params.put("room_id", roomIdOrEventId);
        HttpUtils.post("media-county/api/livevideo/room-subscribes", params, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, int code) {
                // Any non-200 reply is reported with the server's msg and the returned code; the
                // whole BaseBean is passed on only on 200.
                if (code == 200) {
                    mView.onSubscribesSuccess(baseBean);
                } else {
                    mView.onSubscribesFailure(baseBean.getMsg(), code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onSubscribesFailure(msg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        });
    }

    @Override
    public void getQuickText() {
        HttpUtils.get("media-county/api/live/talk-demo-list", new HttpCallback<LiveQuickTextResp>() {
            @Override
            public void onSuccess(LiveQuickTextResp baseBean, int code) {
                if (code == 200) {
                    mView.onGetQuickTextSuccess(baseBean.getData());
                } else {
                    mView.onGetQuickTextFailure(baseBean.getMsg(), code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetQuickTextFailure(msg, code);
            }

        });
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down first, then every request tagged with getCancelTag is
        // cancelled, and finally the login manager is destroyed. Requests sent without that tag
        // (updateViewers, subscribes, getQuickText) are not covered by this cancel.
        super.onDestroy();
        HttpUtils.cancel(getCancelTag());
        loginManager.destroy();
    }
}
