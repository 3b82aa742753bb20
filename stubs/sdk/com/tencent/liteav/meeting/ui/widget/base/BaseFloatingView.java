/*
 * Stand-in for TUIMeeting's floating window base view (TRTC screen sharing, which can't run
 * here): a plain frame.
 */
package com.tencent.liteav.meeting.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseFloatingView extends FrameLayout {

    public BaseFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
