/*
 * Paged list response that extends BaseBean. A Data object holds one page of LiveItemNewBean items
 * with total, pages and a model title, next to elapsed and req_sn.
 */
package com.telteria.live.bean;

import com.telteria.mcbase.bean.BaseBean;

import java.util.List;

public class LiveListRespBean extends BaseBean {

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
     * Page payload; every value is stored exactly as set.
     */
    public static class Data {

        /**
         * Returned as the same list object that was set, so changing it through the getter changes
         * this bean.
         */
        private List<LiveItemNewBean> list;
        /**
         * total and pages are not checked against each other or against the list size.
         */
        private int total;
        private int pages;
        private String model_title;

        public List<LiveItemNewBean> getList() {
            return list;
        }

        public void setList(List<LiveItemNewBean> list) {
            this.list = list;
        }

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

    }
}
