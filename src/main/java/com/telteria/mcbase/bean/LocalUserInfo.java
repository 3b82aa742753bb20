/*
 * Plain mutable holder for the signed-in user's local record. Each field has a getter and a setter
 * with no validation, so any value, null included, is stored exactly as given and read back
 * unchanged.
 */
package com.telteria.mcbase.bean;

/**
 * 登录后保存在本地的用户信息
 */
public class LocalUserInfo {
    private String token;
    private String openId;
    /**
     * A long, so it reads 0 when never set, while the String fields read null.
     */
    private long passportId;
    private String imgUrl;
    private String mobile;
    /**
     * accountId and userNo are strings, kept apart from the numeric passportId; nothing here links
     * the three.
     */
    private String accountId;
    private String userNo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public long getPassportId() {
        return passportId;
    }

    public void setPassportId(long passportId) {
        this.passportId = passportId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
