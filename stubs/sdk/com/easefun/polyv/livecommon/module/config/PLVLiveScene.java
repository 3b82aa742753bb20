/*
 * Stand-in for the Polyv live SDK: which channel types each scene plays. The e-commerce scene
 * plays "alone" channels (one camera), the cloud-class scene "alone" and "ppt" (slides) channels.
 */
package com.easefun.polyv.livecommon.module.config;

public class PLVLiveScene {

    public static boolean isLiveEcommerceSceneSupportType(String channelType) {
        return "alone".equals(channelType);
    }

    public static boolean isCloudClassSceneSupportType(String channelType) {
        return "alone".equals(channelType) || "ppt".equals(channelType);
    }
}
