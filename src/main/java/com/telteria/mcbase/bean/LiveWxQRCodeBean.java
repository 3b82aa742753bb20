/*
 * Response wrapper that extends BaseBean and adds a nested Data holding a single image string,
 * plus a double named elapsed and a req_sn string.
 */
package com.telteria.mcbase.bean;

public class LiveWxQRCodeBean extends BaseBean{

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
     * Plain holder that is not Parcelable, unlike the nested types in LiveDetailBean; its one
     * field is reached through its accessors.
     */
    public static class Data {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }


    }
}
