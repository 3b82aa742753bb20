package com.easefun.polyv.livecommon.module.data;

import com.telteria.mcbase.bean.BaseBean;

/**
 * Response of the text shown when a live has ended.
 */
public class GetLivevideoEndedContentBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
    }
}
