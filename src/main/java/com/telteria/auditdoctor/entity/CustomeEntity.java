package com.telteria.auditdoctor.entity;

/**
 * 在线客服地址：GET /apivbp/api/doctor/moor/common
 */
public class CustomeEntity {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
