/*
 * Stand-in for the Hyphenate IM SDK's EMVoiceMessageBody (com.hyphenate.chat): a recording and
 * its length in seconds.
 */
package com.hyphenate.chat;

import android.net.Uri;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(Uri voiceUri, int length) {
        super(voiceUri.getPath());
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
