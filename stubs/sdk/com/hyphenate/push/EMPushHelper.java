/*
 * Stand-in for the Hyphenate IM SDK's EMPushHelper (com.hyphenate.push): at login it picks the
 * first enabled vendor channel the listener supports (else NORMAL, the SDK's own connection) and
 * keeps the device token that channel reported. No vendor service runs here, so no push arrives.
 */
package com.hyphenate.push;

public class EMPushHelper {
    private static final EMPushHelper INSTANCE = new EMPushHelper();
    private PushListener pushListener = new PushListener() {
        @Override
        public void onError(EMPushType pushType, long errorCode) {
        }
    };
    private EMPushType pushType = EMPushType.NORMAL;
    private String pushToken;

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }

    public EMPushType getPushType() {
        return pushType;
    }

    public String getPushToken() {
        return pushToken;
    }

    /** Called by EMClient after a login. */
    public void register(EMPushConfig config) {
        pushType = EMPushType.NORMAL;
        if (config == null) {
            return;
        }
        for (EMPushType type : config.getEnabledPushTypes()) {
            if (type != EMPushType.NORMAL && pushListener.isSupportPush(type, config)) {
                pushType = type;
                return;
            }
        }
    }

    /** Called by EMClient when the app passes on a vendor token. */
    public void onReceiveToken(EMPushType type, String token) {
        if (token == null || token.isEmpty()) {
            pushListener.onError(type, -1);
            return;
        }
        pushType = type;
        pushToken = token;
    }
}
