/*
 * Response wrapper that extends BaseBean and adds a list of strings as its payload, plus a double
 * named elapsed and a req_sn string.
 */
package com.telteria.mcbase.bean;

import java.util.List;

/**
 * 快捷文字回复接口
 */
public class LiveQuickTextResp extends BaseBean{

    private List<String> data;
    private double elapsed;
    private String req_sn;

    /**
     * Returns the stored list itself, so changes through it alter this response; it may be null.
     */
    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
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

}
