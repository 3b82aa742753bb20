/*
 * Status comes as text here, unlike the boolean result of the other mydoctor replies. No member
 * sets any field, so each stays null until a reply is read into it.
 */
package com.telteria.mydoctor.entity;

/**
 * Reply of the sign request: the doctor's client id, open id and mobile.
 */
public class ClientEntity {

    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String clientId;
        private String openId;
        private String mobile;

        public String getClientId() {
            return clientId;
        }

        public String getOpenId() {
            return openId;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
