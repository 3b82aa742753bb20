/*
 * Response wrapper that extends BaseBean and adds a LiveDetailNewBean payload, a double named
 * elapsed and a req_sn string, all read and written only through plain accessors.
 */
package com.telteria.mcbase.bean;

/**
 * @description 直播间详情返回数据
 */
public class LiveDetailResNewBean extends BaseBean{

    /**
     * Payload object; it stays null until setData is called.
     */
    private LiveDetailNewBean data;
    private double elapsed;
    private String req_sn;

    public LiveDetailNewBean getData() {
        return data;
    }

    public void setData(LiveDetailNewBean data) {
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
