/*
 * Stand-in for the Hyphenate IM SDK's PushListener (com.hyphenate.push): asked which vendor
 * channel to use (by default one the push config enables) and told of push errors.
 */
package com.hyphenate.push;

public abstract class PushListener {
    public abstract void onError(EMPushType pushType, long errorCode);

    public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
        return pushConfig != null && pushConfig.getEnabledPushTypes().contains(pushType);
    }
}
