package com.telteria.auditdoctor.entity;

/**
 * 经营服务合作协议：GET /apivbp/api/document/getByDocumentNo
 */
public class PersonalTaxBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
