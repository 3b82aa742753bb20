/*
 * Stand-in for the Polyv live SDK: the result of a streamer login.
 */
package com.easefun.polyv.livescenes.feature.login.model;

public class PLVSLoginVO {
    private final String channelId;

    public PLVSLoginVO(String channelId) {
        this.channelId = channelId;
    }
}
