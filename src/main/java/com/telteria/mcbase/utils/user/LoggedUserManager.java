/*
 * Keeps the signed-in user's session: login fields are read from SpUtils2 storage on every call,
 * while an online profile is held in memory once set. getOnlineUserInfo falls back to a
 * placeholder built from the stored passportId and mobile, flagged with setNull(true), until
 * setOnlineUserInfo supplies a fetched profile flagged setNull(false). logout blanks the stored
 * fields and drops the held profile, so the next read rebuilds the placeholder.
 */
package com.telteria.mcbase.utils.user;

import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.bean.OnlineUserInfo;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telteria.mcbase.utils.yili.SpUtils2;

public class LoggedUserManager {

    /**
     * Created lazily by getInstance; the null check is repeated inside the lock so two threads
     * that both pass the first check still create only one instance.
     */
    private static LoggedUserManager mLoggedUserManager;
    private OnlineUserInfo mOnlineUserInfo;

    public static LoggedUserManager getInstance() {
        if (mLoggedUserManager == null) {
            synchronized (LoggedUserManager.class) {
                if (mLoggedUserManager == null) {
                    mLoggedUserManager = new LoggedUserManager();
                }
            }
        }
        return mLoggedUserManager;
    }

    //获取
    public OnlineUserInfo getOnlineUserInfo() {
        // The placeholder is built once and then reused until setOnlineUserInfo or logout replaces
        // it.
        if (mOnlineUserInfo == null) {
            LocalUserInfo localUserInfo=LoggedUserManager.getInstance().getLocalUserInfo();
            mOnlineUserInfo = new OnlineUserInfo();
            mOnlineUserInfo.setDoctorId(localUserInfo.getPassportId());
            mOnlineUserInfo.setContactMobile(localUserInfo.getMobile());
            mOnlineUserInfo.setMobile(localUserInfo.getMobile());
            mOnlineUserInfo.setAvatar("");

            // Marks the profile as derived from local storage rather than fetched.
            mOnlineUserInfo.setNull(true);
        }
        return mOnlineUserInfo;
    }

    public void setOnlineUserInfo(OnlineUserInfo mOnlineUserInfo) {
        // A null argument keeps whatever profile is already held, so a failed fetch leaves the
        // cached or placeholder profile in place.
        if (mOnlineUserInfo != null) {
            this.mOnlineUserInfo = mOnlineUserInfo;
            this.mOnlineUserInfo.setNull(false);
        }
        LogUtils.i(this.mOnlineUserInfo);
    }

    //登录后的用户信息
    public LocalUserInfo getLocalUserInfo() {
        // A new object is read from storage on each call, so it reflects the latest saved values;
        // absent keys come back as "" or 0L.
        LocalUserInfo info = new LocalUserInfo();
        info.setToken(getSpStr("token"));
        info.setOpenId(getSpStr("openId"));
        info.setPassportId(getSpLong("passportId"));
        info.setImgUrl(getSpStr("imgUrl"));
        info.setMobile(getSpStr("mobile"));
        info.setAccountId(getSpStr("id"));
        info.setUserNo(getSpStr("userNo"));
        return info;
    }

    /**
     * 是否登录
     */
    public boolean isLogged() {
        LocalUserInfo info = getLocalUserInfo();
        // Only a non-blank token counts as logged in; a token of just spaces counts as logged out.
        return !StringUtils.isTrimEmpty(info.getToken());
    }

    /**
     * 登出
     */
    public void logout() {
        SpUtils2.getInstance().save("token", "");
        SpUtils2.getInstance().save("openId", "");
        SpUtils2.getInstance().save("passportId", 0L);
        SpUtils2.getInstance().save("imgUrl", "");
        SpUtils2.getInstance().save("id", "");
        SpUtils2.getInstance().save("userNo", "");
        // With this cleared, the next getOnlineUserInfo rebuilds the placeholder from the
        // now-blank storage.
        mOnlineUserInfo = null;
    }

    private String getSpStr(String key) {
        return SpUtils2.getInstance().getString(key, "");
    }

    private long getSpLong(String key) {
        return SpUtils2.getInstance().getLong(key, 0L);
    }
}
