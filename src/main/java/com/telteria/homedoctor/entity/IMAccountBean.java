package com.telteria.homedoctor.entity;

/**
 * Reply of the IM account request: status "200" and the doctor's IM login.
 */
public class IMAccountBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String imAccount;
        private String password;

        public String getImAccount() {
            return imAccount;
        }

        public String getPassword() {
            return password;
        }
    }
}
