/*
 * Holds the parsed reply of the document request: a status string and a nested data object with a
 * title and content, read only through getters.
 */
package com.telteria.servicemanager.bean;

/**
 * 协议：GET /apivbp/api/document/getByDocumentNo
 */
public class ProtocalEntity {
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
