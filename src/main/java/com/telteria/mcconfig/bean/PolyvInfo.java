/*
 * Holds one set of live-streaming account values: the app id, app secret and user id. They are
 * fixed at construction and only read through getters; MCConfig builds one set per environment.
 */
package com.telteria.mcconfig.bean;

/**
 * 保利威直播账号配置
 */
public class PolyvInfo {
    private final String appId;
    private final String appSecret;
    private final String userId;

    public PolyvInfo(String appId, String appSecret, String userId) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getUserId() {
        return userId;
    }
}
