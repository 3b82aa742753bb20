/*
 * Stand-in for the Polyv live SDK: what a viewer login learns about the channel.
 */
package com.easefun.polyv.livescenes.feature.login;

public class PolyvLiveLoginResult {
    private final String channelType;

    public PolyvLiveLoginResult(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelType() {
        return channelType;
    }
}
