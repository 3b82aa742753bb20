/*
 * Two Robolectric checks. AlertDialogManager's bottom-list dialog reports the picked row's
 * position and text to its callback and is closed by the static dismiss. MediaManager, given a
 * file whose length is registered with ShadowMediaPlayer, reports its prepare, play, pause, resume
 * and stop steps to a MediaCallBack in the order they happen. The media check needs the main
 * looper idled after build(), because preparing only completes there.
 */
package com.ixdavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdavo.alerts.AlertDialogManager;
import com.ixdavo.alerts.R;
import com.ixdavo.alerts.callback.AlertDialogimpl;
import com.ixdavo.mediaplayer.media.MediaCallBack;
import com.ixdavo.mediaplayer.media.MediaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlertsAndMediaTest {

    @Test
    public void bottomListHandsThePickedItemToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        // Type 1 is the dialog style whose layout holds alerts_bottom_list, the view the lookup
        // below expects.
        AlertDialogManager.builder().setContext(activity).setType(1).setNegativeButton("取消")
                .setBottomLists(new String[]{"拍照", "相册"})
                .setBottomItemCallback(new AlertDialogimpl() {
                    @Override
                    public void Success(int position, String text) {
                        picked.add(position + ":" + text);
                    }
                }).show();
        // show() leaves work on the main looper; idling runs it, so getLatestDialog returns this
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.alerts_bottom_list);
        // A RecyclerView only binds rows once it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(1) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is the second label, so the callback gets its index and text joined as
        // "1:相册".
        assertEquals(List.of("1:相册"), picked);

        AlertDialogManager.dismiss();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void mediaManagerReportsPlayPauseResumeAndStop() {
        String path = new File(app().getCacheDir(), "voice.mp3").getPath();
        // 83 000 ms is 83 s, which is 1 minute and 23 seconds, the "01:23" that prepare is
        // expected to pass on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(83_000, 0));
        List<String> events = new ArrayList<>();
        // Prepared in a zone half an hour off UTC: the duration still shows 01:23.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        MediaManager.builder().setContext(app()).setUrl(path).setMediaListener(new MediaCallBack() {
            public void progress(int position, int max) {
            }

            public void start() {
                events.add("start");
            }

            public void pause() {
                events.add("pause");
            }

            public void stop() {
                events.add("stop");
            }

            public void prepare(int duration, String format) {
                events.add("prepare " + format);
            }

            public void completion() {
                events.add("completion");
            }

            public void error() {
                events.add("error");
            }
        }).build();
        shadowOf(Looper.getMainLooper()).idle();
        // The zone is restored only after idling, because prepare runs during the idle; restoring
        // it ensures the changed default does not carry into later tests in the same JVM.
        TimeZone.setDefault(zone);

        // resume() is expected to report "start" again, so pause then resume adds "pause", "start"
        // before "stop".
        MediaManager.start();
        assertTrue(MediaManager.isPlaying());
        MediaManager.pause();
        MediaManager.resume();
        MediaManager.stop();
        assertEquals(List.of("prepare 01:23", "start", "pause", "start", "stop"), events);
        // Clears MediaManager's static player and listener state, so later tests do not start with
        // this player.
        MediaManager.removeAll();
    }
}
