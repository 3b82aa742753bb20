/*
 * Stand-in for the Hyphenate IM SDK's EMPushType (com.hyphenate.push): the vendor push channels.
 */
package com.hyphenate.push;

public enum EMPushType {
    FCM, MIPUSH, HMSPUSH, MEIZUPUSH, OPPOPUSH, VIVOPUSH, NORMAL
}
