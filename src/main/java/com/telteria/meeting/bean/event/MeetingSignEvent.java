/*
 * Wraps one meeting id, set by the constructor and left publicly writable.
 */
package com.telteria.meeting.bean.event;

public class MeetingSignEvent {

    public int meetingId;

    public MeetingSignEvent(int meetingId) {
        this.meetingId = meetingId;
    }
}
