/*
 * Response wrapper that extends BaseBean. Data pairs a string key with a Value object, and Value
 * holds two strings, agreement and convention. Value is a sibling nested class rather than an
 * inner class of Data.
 */
package com.telteria.live.bean;

import com.telteria.mcbase.bean.BaseBean;

public class LiveProtocolUrlBean extends BaseBean {

    private Data data;
    private double elapsed;
    private String req_sn;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public double getElapsed() {
        return elapsed;
    }

    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    public String getReq_sn() {
        return req_sn;
    }

    public void setReq_sn(String req_sn) {
        this.req_sn = req_sn;
    }

    /**
     * Key plus the Value holding the two strings.
     */
    public static class Data {

        private String key;
        private Value value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Value getValue() {
            return value;
        }

        public void setValue(Value value) {
            this.value = value;
        }

    }

    /**
     * Static, so it can be created without a Data or response instance.
     */
    public static class Value {

        private String agreement;
        private String convention;

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public String getConvention() {
            return convention;
        }

        public void setConvention(String convention) {
            this.convention = convention;
        }
    }

}
