/*
 * Stand-in for TUIMeeting's meeting screen (TRTC, which can't run here): opened at
 * "/tui/MeetingMainActivity", it shows which meeting it was asked to enter.
 */
package com.tencent.liteav.meeting.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.TreeSet;

@Route(path = "/tui/MeetingMainActivity")
public class MeetingMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(this, "视频会议");
    }

    /** Shows the title, then each extra the screen was opened with as "key: value", one a line. */
    public static void show(Activity activity, String title) {
        StringBuilder text = new StringBuilder(title);
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        TextView view = new TextView(activity);
        view.setText(text);
        activity.setContentView(view);
    }
}
