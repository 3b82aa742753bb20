package com.telteria.mydoctor.entity;

/**
 * Reply of the tumour prescribing audit query: its audit status.
 */
public class TomourEntity {

    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int auditStatus;

        public int getAuditStatus() {
            return auditStatus;
        }
    }
}
