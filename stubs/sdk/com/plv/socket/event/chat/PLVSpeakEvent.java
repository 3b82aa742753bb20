/*
 * Stand-in for the Polyv socket SDK: a chat message ("SPEAK") from a user.
 */
package com.plv.socket.event.chat;

import com.plv.socket.event.PLVBaseEvent;
import com.plv.socket.user.PLVSocketUserBean;

public class PLVSpeakEvent extends PLVBaseEvent {
    private final PLVSocketUserBean user;
    private final String message;

    public PLVSpeakEvent(PLVSocketUserBean user, String message) {
        this.user = user;
        this.message = message;
    }

    public PLVSocketUserBean getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String getEVENT() {
        return "SPEAK";
    }

    @Override
    public String getListenEvent() {
        return "message";
    }
}
