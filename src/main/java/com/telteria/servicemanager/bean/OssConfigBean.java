/*
 * Reply of the upload policy request: a numeric code with a message, and the policy, access key
 * id, signature, startWith and host that an upload uses. The code is an int here, unlike
 * AttestationBean's text code.
 */
package com.telteria.servicemanager.bean;

/**
 * GET /ihospital-doctor/ihospital/oss/policy
 */
public class OssConfigBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as the raw strings of the reply; nothing here decodes or checks the policy or the
         * signature.
         */
        private String policy;
        private String accessKeyId;
        private String signature;
        private String startWith;
        private String ossHost;

        public String getPolicy() {
            return policy;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getSignature() {
            return signature;
        }

        public String getStartWith() {
            return startWith;
        }

        public String getOssHost() {
            return ossHost;
        }
    }
}
