/*
 * Stand-in for the Hyphenate IM SDK's EMFileMessageBody (com.hyphenate.chat): a file with its
 * local path and, once sent (or for a received one), its remote URL and secret.
 */
package com.hyphenate.chat;

import java.io.File;

public class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;
    private String remoteUrl;
    private String secret;

    public EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getFileName() {
        return localUrl != null ? new File(localUrl).getName() : null;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ":" + (remoteUrl != null ? remoteUrl : localUrl);
    }
}
