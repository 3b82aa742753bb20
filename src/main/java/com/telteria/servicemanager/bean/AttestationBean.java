/*
 * Reply of the salt request: a result flag, a code and a message, and a data object whose only
 * field is the salt. Data stays null when the reply carries none.
 */
package com.telteria.servicemanager.bean;

/**
 * GET /zuul/getSalt
 */
public class AttestationBean {
    private boolean result;
    private String code;
    private String msg;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String salt;

        public String getSalt() {
            return salt;
        }
    }
}
