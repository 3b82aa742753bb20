/*
 * Stand-in for TUIMeeting's head bar view (TRTC, which can't run here): a plain layout holding
 * the head bar's views (title, countdown, exit, headset and camera switch).
 */
package com.tencent.liteav.meeting.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.liteav.demo.trtc.databinding.TrtcmeetingHeadBarBinding;

public class MeetingHeadBarView extends LinearLayout {

    public MeetingHeadBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TrtcmeetingHeadBarBinding.inflate(LayoutInflater.from(context), this);
    }
}
