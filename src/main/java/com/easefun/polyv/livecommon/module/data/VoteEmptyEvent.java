/*
 * Event object that carries a single isDetail flag given at construction.
 */
package com.easefun.polyv.livecommon.module.data;

public class VoteEmptyEvent {
    public boolean isDetail;
    public VoteEmptyEvent(boolean isDetail) {
        this.isDetail = isDetail;
    }
}
