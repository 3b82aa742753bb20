/*
 * Stand-in for the Hyphenate IM SDK's EMConnectionListener (com.hyphenate): told on the main
 * thread when the client connects (login) and when the server ends the session (EMError codes).
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
