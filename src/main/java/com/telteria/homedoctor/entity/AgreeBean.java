package com.telteria.homedoctor.entity;

/**
 * Reply of a state update: result, and the message to show when it is false.
 */
public class AgreeBean {

    private boolean result;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
