/*
 * Holds a response object: a nested Data payload plus an elapsed value and a req_sn string, each
 * exposed through a plain getter and setter with no checks or defaults. Data carries total, pages,
 * model_title and a list of MeetingDetailBean. Nothing here fills or validates these fields, so
 * any of them may still be null or zero when read.
 */
package com.telteria.meeting.bean;

import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.telteria.mcbase.bean.BaseBean;

import java.util.List;

public class MeetingListResponseBean extends BaseBean {

    /**
     * Stays null until setData is called, so callers reading getData().getList() must check both
     * levels for null.
     */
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

        private int total;
        private int pages;
        private String model_title;
        private List<MeetingDetailBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public String getModel_title() {
            return model_title;
        }

        public void setModel_title(String model_title) {
            this.model_title = model_title;
        }

        public List<MeetingDetailBean> getList() {
            return list;
        }

        public void setList(List<MeetingDetailBean> list) {
            this.list = list;
        }
    }
}
