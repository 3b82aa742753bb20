/*
 * Stand-in for the Polyv scenes' base screen (the players, the streamer and the chat can't run
 * here): a plain page naming the scene and listing what it was opened with.
 */
package com.easefun.polyv.livecommon.ui.window;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.TreeSet;

public abstract class PLVBaseActivity extends AppCompatActivity {

    /** The scene's name, shown first. */
    protected abstract String sceneName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(sceneName());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        setContentView(view);
    }
}
