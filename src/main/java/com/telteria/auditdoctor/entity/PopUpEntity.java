package com.telteria.auditdoctor.entity;

/**
 * 新消息弹框：GET /ihospital-doctor/ihospital/chargesList/popUp
 */
public class PopUpEntity {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean needPopUp;

        public boolean isNeedPopUp() {
            return needPopUp;
        }
    }
}
