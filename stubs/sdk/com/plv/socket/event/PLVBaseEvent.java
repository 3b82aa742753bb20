/*
 * Stand-in for the Polyv socket SDK: a chat-room event with its event name and the socket channel
 * it arrives on.
 */
package com.plv.socket.event;

public abstract class PLVBaseEvent {

    public abstract String getEVENT();

    public abstract String getListenEvent();
}
