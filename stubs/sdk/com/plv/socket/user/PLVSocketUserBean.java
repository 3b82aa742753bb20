/*
 * Stand-in for the Polyv socket SDK: the chat user who sent an event.
 */
package com.plv.socket.user;

public class PLVSocketUserBean {
    private final String nick;
    private final String pic;

    public PLVSocketUserBean(String nick, String pic) {
        this.nick = nick;
        this.pic = pic;
    }

    public String getNick() {
        return nick;
    }

    public String getPic() {
        return pic;
    }
}
