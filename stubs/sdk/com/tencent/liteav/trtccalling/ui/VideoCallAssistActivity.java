/*
 * Stand-in for the video call screen (TRTC calling, which can't run here): opened at
 * "/call/VideoCallAssistActivity" from the React Native pages, it shows which call it was asked
 * to place.
 */
package com.tencent.liteav.trtccalling.ui;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.liteav.meeting.ui.MeetingMainActivity;

@Route(path = "/call/VideoCallAssistActivity")
public class VideoCallAssistActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeetingMainActivity.show(this, "视频通话");
    }
}
