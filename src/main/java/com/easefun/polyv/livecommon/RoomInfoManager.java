/*
 * Holds one process-wide live-room detail object and answers UI questions from it: the page skin,
 * whether countdown padding applies, and whether the logged-in viewer passes the watch limit.
 * Callers store the detail with setLiveDetail and clear it with remove. isWhiteStyle and
 * addCountDownPadding read that stored field, while isLimit and meetingRecordNotExist work on a
 * detail passed in. Agreement records are kept as a JSON list of "passportId#liveId" strings in
 * SpUtils2 under the key "meetings", and getProtocolRecord reads them back.
 */
package com.easefun.polyv.livecommon;

import android.app.Dialog;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.plv.thirdpart.blankj.utilcode.util.SizeUtils;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.telteria.mcbase.bean.OnlineUserInfo;
import com.telteria.mcbase.dialog.BaseDialog;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.yili.SpUtils2;
import com.telteria.mcconfig.constants.MCCommon;

import java.util.ArrayList;
import java.util.List;

public class RoomInfoManager {

    /**
     * Lazily created single instance returned by getInstance.
     */
    private static RoomInfoManager mMediaCountyManager;
    /**
     * Current room detail. It is null before setLiveDetail and after remove, and the readers below
     * treat null as "no room".
     */
    private LiveDetailNewBean mLiveDetailNewBean;

    /**
     * Checks for null once without locking, then again inside a lock on the class before creating.
     * Later calls return the stored instance.
     */
    public static RoomInfoManager getInstance() {

        if (mMediaCountyManager == null) {
            synchronized (RoomInfoManager.class) {
                if (mMediaCountyManager == null) {
                    mMediaCountyManager = new RoomInfoManager();
                }
            }
        }
        return mMediaCountyManager;
    }

    public LiveDetailNewBean getLiveDetail() {
        return mLiveDetailNewBean;
    }

    public void setLiveDetail(LiveDetailNewBean liveDetailNewBean) {
        this.mLiveDetailNewBean = liveDetailNewBean;
    }


    /**
     * Defaults to true (white) when no detail or no style config is stored. Otherwise it is true
     * only when page_skin equals "white", so any other skin or a null skin gives false.
     */
    public boolean isWhiteStyle() {
        if (mLiveDetailNewBean == null) {
            return true;
        }
        LiveDetailNewBean.StyleConfig styleConfig = mLiveDetailNewBean.getStyle_config();
        if (styleConfig != null) {
            return "white".equals(styleConfig.getPage_skin());
        }
        return true;
    }

    public void remove() {
        mLiveDetailNewBean = null;
    }

    /**
     * 检查实名认证观看限制，不满足时弹窗提示并关闭页面
     *
     * @return 受限时返回 true
     */
    public boolean isLimit(BaseActivity mActivity, LiveDetailNewBean liveDetail) {
        // Stays false unless a rule below matches, and the dialog branch runs only while it is
        // still false.
        boolean isLimit = false;
        // getCertifyStatus may return null, and every comparison below checks for that before
        // reading the key.
        OnlineUserInfo.Gender userStatus = LoggedUserManager.getInstance().getOnlineUserInfo().getCertifyStatus();
        boolean loginType = LoggedUserManager.getInstance().getOnlineUserInfo().isNull();//true是游客模式 false是登录模式
        // Guests (isNull true) skip every check and get false.
        if (!loginType) {
            //获取限制条件
            LiveDetailNewBean.WatchLimit watchLimit = liveDetail.getWatch_limit();
            String msg;
            // With a watch limit, the message comes from that limit. isLimit becomes true when any
            // listed certify status equals the user's key; for example, list ["passed"] with user
            // key "passed" sets it true. An empty or null list leaves it false.
            if (watchLimit != null) {
                msg = watchLimit.getMsg();
                LiveDetailNewBean.WatchLimit.Conditions conditions = watchLimit.getConditions();
                if (conditions != null) {
                    List<String> certifyStatus = conditions.getCertify_status();
                    if (certifyStatus != null && certifyStatus.size() > 0) {
                        for (String s : certifyStatus) {
                            if (userStatus != null && s != null && s.equals(userStatus.getKey())) {
                                isLimit = true;
                                break;
                            }
                        }
                    }
                }
            } else {
                // Without a watch limit, a user key of "default" or "passed" sets isLimit. Any
                // other key leaves it false and uses the fixed message.
                if(userStatus != null){
                    if ("default".equals(userStatus.getKey()) || "passed".equals(userStatus.getKey())) {
                        isLimit = true;
                    }
                }
                msg = "请先通过实名验证";
            }
            // Reached with isLimit false: it hides loading, shows a dialog whose only button
            // closes both the dialog and the activity, and returns true. With isLimit true the
            // method falls through to return false.
            if (!isLimit) {
                mActivity.hideLoadingDialog();
                BaseDialog.Builder builder = new BaseDialog.Builder(mActivity);
                builder.setTitle("提示");
                builder.setMessage(msg);
                builder.setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    mActivity.finish();
                });
                Dialog alertDialog = builder.create();
                // Keeps back-press and outside taps from closing the dialog, so the button is the
                // only way out.
                alertDialog.setCancelable(false);
                alertDialog.show();
                return true;
            }
        }
        return false;
    }

    /**
     * Calls agree immediately, so callers continue as if the user accepted; no dialog is shown.
     */
    public void showProtocol(ProtocolListener listener, BaseActivity mActivity, LiveDetailNewBean liveDetail) {
        listener.agree();
    }

    /**
     * Reads the stored JSON string (default "") and parses it as a list of strings. When parsing
     * gives null it substitutes a new empty list, so callers never receive null.
     */
    public List<String> getProtocolRecord() {
        String meetings = SpUtils2.getInstance().getString("meetings", "");
        List<String> list = GsonUtils.fromJson(meetings, new TypeToken<List<String>>() {
        }.getType());
        List<String> meetingsList;
        if (list == null) {
            meetingsList = new ArrayList<>();
        } else {
            meetingsList = list;
        }
        LogUtils.i("meetings", meetings);
        return meetingsList;
    }

    public boolean meetingRecordNotExist(LiveDetailNewBean liveDetail) {
        List<String> records = getProtocolRecord();
        // The key is the passport id, "#", then the room id; for example, passport "p1" and room
        // 42 look for "p1#42". Returns true when that key is absent from the stored records.
        return !records.contains(LoggedUserManager.getInstance().getLocalUserInfo().getPassportId() + "#" + liveDetail.getId());

    }

    /**
     * 直播未开始时设置倒计时 padding
     */
    public void addCountDownPadding(View view, int padding) {
        // Applies only while the live status maps to To_start. Left and right padding are
        // converted from dp, the bottom is a fixed 140dp, and the top keeps the current top padding.
        if (mLiveDetailNewBean != null && MCCommon.LiveCreatedStatus.getStatus(mLiveDetailNewBean.getLive_status()) == MCCommon.LiveCreatedStatus.To_start) {
            // For example, padding 16 on a density-2.0 screen gives pp = 32 px for both sides, and
            // the bottom dp2px(140) gives 280 px on that screen.
            int pp = SizeUtils.dp2px(padding);
            view.setPadding(pp, view.getPaddingTop(), pp, SizeUtils.dp2px(140));
        }
    }

    /**
     * Callback passed to showProtocol; agree is its only event.
     */
    public interface ProtocolListener {
        void agree();
    }
}
