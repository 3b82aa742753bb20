/*
 * Response wrapper that extends BaseBean and carries a LiveDetailBean payload along with elapsed
 * and req_sn values. It only stores these through plain getters and setters and does no
 * validation.
 */
package com.telteria.live.bean;

import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LiveDetailBean;

public class LiveCreatedStatusBean extends BaseBean {

    private LiveDetailBean data;
    private double elapsed;
    private String req_sn;

    public LiveDetailBean getData() {
        return data;
    }

    public void setData(LiveDetailBean data) {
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
