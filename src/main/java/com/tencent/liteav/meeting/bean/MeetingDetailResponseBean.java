package com.tencent.liteav.meeting.bean;

import com.telteria.mcbase.bean.BaseBean;

/**
 * Response wrapper for one meeting. getData() is null when the server sent no data.
 */
public class MeetingDetailResponseBean extends BaseBean {

    private MeetingDetailBean data;

    public MeetingDetailBean getData() {
        return data;
    }
}
