/*
 * Holds a response object shaped like the list response: a nested Data payload, an elapsed value
 * and a req_sn string, each with a plain getter and setter. Data carries paction_id, content and
 * the two int fields is_sign and is_need_sign. These are stored as raw ints, with no boolean
 * conversion or range check here.
 */
package com.telteria.meeting.bean;

import com.telteria.mcbase.bean.BaseBean;

public class MeetingProtocolResponseBean extends BaseBean {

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

    public static class Data {

        private int paction_id;
        private String content;
        /**
         * Kept as an int rather than a boolean, so any value the setter receives is stored
         * unchanged.
         */
        private int is_sign;
        private int is_need_sign;

        public int getPaction_id() {
            return paction_id;
        }

        public void setPaction_id(int paction_id) {
            this.paction_id = paction_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public int getIs_need_sign() {
            return is_need_sign;
        }

        public void setIs_need_sign(int is_need_sign) {
            this.is_need_sign = is_need_sign;
        }
    }
}
