/*
 * Stand-in for the Hyphenate IM SDK's EMPushConfig (com.hyphenate.push): which vendor push
 * channels the app enables (set on EMOptions), built through its Builder.
 */
package com.hyphenate.push;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public class EMPushConfig {
    private final Set<EMPushType> enabledPushTypes;

    private EMPushConfig(Set<EMPushType> enabledPushTypes) {
        this.enabledPushTypes = enabledPushTypes;
    }

    public Set<EMPushType> getEnabledPushTypes() {
        return enabledPushTypes;
    }

    @Override
    public String toString() {
        return "EMPushConfig" + enabledPushTypes;
    }

    public static class Builder {
        private final Set<EMPushType> types = EnumSet.noneOf(EMPushType.class);

        public Builder(Context context) {
        }

        public Builder enableHWPush() {
            types.add(EMPushType.HMSPUSH);
            return this;
        }

        /**
         * appKey and appSecret are dropped in this stub, while the SDK keeps them to register with
         * OPPO push.
         */
        public Builder enableOppoPush(String appKey, String appSecret) {
            types.add(EMPushType.OPPOPUSH);
            return this;
        }

        public Builder enableVivoPush() {
            types.add(EMPushType.VIVOPUSH);
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(EnumSet.copyOf(types.isEmpty() ? EnumSet.of(EMPushType.NORMAL) : types));
        }
    }
}
