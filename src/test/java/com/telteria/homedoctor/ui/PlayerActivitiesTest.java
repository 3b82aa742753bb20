/*
 * Opens the video and audio player screens with an entity passed in the intent, and checks what
 * they show and how the players respond. The video test reads the Jzvd player's state and data
 * source directly. The audio test registers media info with ShadowMediaPlayer before the activity
 * is built, so the URL resolves to a 95-second clip. It reads the activity's private mediaPlayer
 * field through reflection.
 */
package com.telteria.homedoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;
import static testsupport.Ui.settle;
import static testsupport.Ui.text;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.entity.MediaEntity;
import com.telteria.homedoctor.entity.VideoEntity;
import com.telteria.homedoctor.widget.MyJzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivitiesTest {

    @Test
    public void videoScreenShowsTheEntityAndStartsItsVideo() {
        VideoEntity video = new VideoEntity();
        video.setTitle("高血压的长期用药管理");
        video.setDoctorName("李明");
        video.setDoctorJobTitle("主治医师");
        video.setDoctorDepartmentName("心血管内科");
        video.setHospitalName("市第一人民医院");
        // Only the URL and the preparing state are checked, so the video is not expected to play.
        video.setFrequencyUrl("http://127.0.0.1:9/video/301.mp4");
        VideoInfoActivity activity = Robolectric.buildActivity(VideoInfoActivity.class,
                new Intent().putExtra("videoEntity", video)).setup().get();

        // The job title and the department are joined with two spaces.
        assertEquals("主治医师  心血管内科", text(activity.getWindow().getDecorView(), R.id.departmentname));
        assertEquals("高血压的长期用药管理", text(activity.getWindow().getDecorView(), R.id.videotitle));
        MyJzvdStd player = activity.findViewById(R.id.video_player);
        // CURRENT_JZVD is static, so identity with the screen's player shows that this player was
        // the one started.
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(video.getFrequencyUrl(), player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, player.state);
    }

    @Test
    public void audioScreenPlaysPausesSeeksAndShowsTheDuration() throws Exception {
        String url = "http://127.0.0.1:9/audio/7.mp3";
        // MediaInfo(95_000, 0) gives a 95 000 ms duration with no preparation delay. It has to be
        // registered before the activity sets its data source, which is why it comes before
        // buildActivity.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(95_000, 0));
        // The storage permission is granted up front, so the permission check passes without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaEntity audio = new Gson().fromJson("{\"title\":\"门诊随访要点\",\"summary\":\"随访的三个要点\",\"frequencyUrl\":\"" + url + "\"}", MediaEntity.class);
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class,
                new Intent().putExtra("mediaEntity", audio)).setup().get();
        SeekBar seekBar = activity.findViewById(R.id.media_seek_progress);

        // The platform posts the prepared event; the shadow player drops it when start and seekTo
        // follow at once, so the host hands it to the registered listener.
        assertTrue(player(activity).isPlaying());
        // preparedListener is a private field of ShadowMediaPlayer, so reflection is the only way
        // to read the listener the activity registered.
        Field prepared = ShadowMediaPlayer.class.getDeclaredField("preparedListener");
        prepared.setAccessible(true);
        ((MediaPlayer.OnPreparedListener) prepared.get(shadowOf(player(activity)))).onPrepared(player(activity));
        // 95 000 ms is 1 minute 35 seconds, so the total shows "01:35", and the seek bar's max is
        // the same duration in milliseconds.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.total).equals("01:35"));
        assertEquals(95_000, seekBar.getMax());
        activity.findViewById(R.id.media_add).performClick();
        // The add button moves playback forward 15 seconds, from 00:00 to 00:15, and the reduce
        // button takes it back to 00:00.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.current).equals("00:15"));
        activity.findViewById(R.id.media_reduce).performClick();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.current).equals("00:00"));

        activity.findViewById(R.id.media_state).performClick();
        // The first media_state click pauses; settling lets the pause reach the player before
        // isPlaying is read.
        settle();
        assertFalse(player(activity).isPlaying());
        activity.findViewById(R.id.media_state).performClick();
        assertTrue(player(activity).isPlaying());
    }

    /**
     * The field is looked up on every call, so the player returned is the one the activity holds
     * at that moment; any reflection failure is rethrown as an IllegalStateException.
     */
    private static MediaPlayer player(MediaPlayerActivity activity) {
        try {
            Field player = MediaPlayerActivity.class.getDeclaredField("mediaPlayer");
            player.setAccessible(true);
            return (MediaPlayer) player.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
