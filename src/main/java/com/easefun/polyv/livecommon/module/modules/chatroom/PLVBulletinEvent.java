/*
 * Socket event subtype that carries a LiveDetailNewBean; its two overrides report the event name
 * "REWARD" and the listen event "message". PLVECChatMessageSpeakViewHolder reads the bulletin
 * content from its bean.
 */
package com.easefun.polyv.livecommon.module.modules.chatroom;

import com.plv.socket.event.PLVBaseEvent;
import com.telteria.mcbase.bean.LiveDetailNewBean;

public class PLVBulletinEvent extends PLVBaseEvent {
    LiveDetailNewBean liveDetailBean;

    public LiveDetailNewBean getLiveDetailBean() {
        return liveDetailBean;
    }

    public void setLiveDetailBean(LiveDetailNewBean liveDetailBean) {
        this.liveDetailBean = liveDetailBean;
    }

    @Override
    public String getEVENT() {
        return "REWARD";
    }

    @Override
    public String getListenEvent() {
        return "message";
    }
}
