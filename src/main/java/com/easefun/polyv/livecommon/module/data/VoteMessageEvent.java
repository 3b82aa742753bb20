/*
 * Event object that carries one public message string given at construction.
 */
package com.easefun.polyv.livecommon.module.data;

public class VoteMessageEvent {

    public String message;

    public VoteMessageEvent(String message) {
        this.message = message;

    }

}
