/*
 * Response wrapper that extends BaseBean and adds a single OnlineUserInfo payload reached through
 * getData and setData.
 */
package com.telteria.mcbase.bean;

public class OnlineUserInfoResponse extends BaseBean{

    /**
     * Package-private, so classes in this package can reach it without the accessors.
     */
    OnlineUserInfo data;

    public OnlineUserInfo getData() {
        return data;
    }

    public void setData(OnlineUserInfo data) {
        this.data = data;
    }

}
