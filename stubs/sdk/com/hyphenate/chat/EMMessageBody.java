/*
 * Stand-in for the Hyphenate IM SDK's EMMessageBody (com.hyphenate.chat): the base of the bodies.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
    public int describeContents() {
        return 0;
    }
}
