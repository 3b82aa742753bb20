package com.telteria.mydoctor.entity;

/**
 * Reply of the signing query: the platform the doctor signs prescriptions with.
 */
public class ESignInfoEntity {

    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String signPlatform;

        public String getSignPlatform() {
            return signPlatform;
        }
    }
}
