/*
 * Robolectric tests of delayed vote popups. VoteDialogManager.isDelay picks out votes whose popup
 * limit asks for a wait, and show passes such a vote to VoteCountDownManager instead of opening
 * it. The countdown advances with the main looper's clock, but only while RoomInfoManager's
 * current live is the room given to start. When a vote's wait runs out, it is removed from the
 * manager and LiveVoteDetailFragment is added to the host activity. Both managers are singletons
 * shared across tests, and tearDown clears the room info set by watching.
 */
package com.telteria.live.polyv.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.easefun.polyv.livecommon.RoomInfoManager;
import com.easefun.polyv.livecommon.module.data.LiveVoteListRespBean;
import com.google.gson.Gson;
import com.telteria.live.LiveTests;
import com.telteria.live.polyv.vote.fragment.LiveVoteDetailFragment;
import com.telteria.mcbase.bean.LiveDetailNewBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VoteCountDownManagerTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();
    private AppCompatActivity host;
    private Fragment room;

    @Before
    public void setUp() {
        // A plain AppCompatActivity hosts the vote detail fragment, so detailShown can scan its
        // fragment manager.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        room = new Fragment();
        // commitNow attaches the view-less "room" fragment at once, so it is already added when it
        // is passed as the anchor for show and push.
        host.getSupportFragmentManager().beginTransaction().add(room, "room").commitNow();
    }

    @After
    public void tearDown() {
        // Clears the current live set through watching, so one test's room does not carry into the
        // next.
        RoomInfoManager.getInstance().remove();
    }

    /**
     * Makes roomId the live being watched by storing a detail that holds only that id.
     */
    private static void watching(int roomId) {
        RoomInfoManager.getInstance().setLiveDetail(new Gson().fromJson("{\"id\":" + roomId + "}", LiveDetailNewBean.class));
    }

    /**
     * A vote that is open (status 2) and unanswered (is_answer 0), whose popup limit has the given
     * type and a value with a unit. The value is passed as a string, and the unit is "s", "m" or
     * "h" in these tests.
     */
    private static LiveVoteListRespBean.VoteListItem vote(int id, int limitType, String value, String unit) {
        return new Gson().fromJson("{\"questionnaire_id\":" + id + ",\"status\":2,\"is_answer\":0,\"config_data\":{\"popup_limit\":"
                + "{\"limit_type\":" + limitType + ",\"limit_config\":{\"value\":\"" + value + "\",\"unit\":\"" + unit + "\"}}}}",
                LiveVoteListRespBean.VoteListItem.class);
    }

    private boolean detailShown() {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveVoteDetailFragment) return true;
        }
        return false;
    }

    /**
     * Moves the paused main looper's clock forward by that many seconds and runs every task that
     * falls due in that span.
     */
    private static void watch(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aDelayedVoteShowsWhenItsWatchTimeIsReachedCountingOnlySecondsInItsRoom() {
        LiveVoteListRespBean.VoteListItem twoMinutes = vote(41, 2, "2", "m");
        // Type 2 with two minutes counts as delayed, while type 1 with "0" seconds does not.
        assertTrue(VoteDialogManager.getInstance().isDelay(twoMinutes));
        assertFalse(VoteDialogManager.getInstance().isDelay(vote(39, 1, "0", "s")));
        watching(196);
        VoteCountDownManager.getInstance().start(196);
        // A delayed vote goes to the countdown instead of opening its detail, and exist confirms
        // that it is pending.
        VoteDialogManager.getInstance().show(room, twoMinutes);
        assertTrue(VoteCountDownManager.getInstance().exist(twoMinutes));

        // a minute in another room does not count
        watching(197);
        watch(60);
        watching(196);
        // The 60 seconds spent in room 197 were skipped, so after 119 seconds in room 196 one
        // second of the 120 is still left.
        watch(119);
        assertTrue(VoteCountDownManager.getInstance().exist(twoMinutes));
        assertFalse(detailShown());
        // The 120th second opens the detail and takes the vote out of the pending set.
        watch(1);
        assertFalse(VoteCountDownManager.getInstance().exist(twoMinutes));
        assertTrue(detailShown());
    }

    @Test
    public void cancellingDropsThePendingVotesAndHoursAreCountedInSeconds() {
        watching(196);
        VoteCountDownManager.getInstance().start(196);
        VoteCountDownManager.getInstance().push(room, vote(41, 2, "30", "s"));
        VoteCountDownManager.getInstance().cancel();
        // After cancel, 31 seconds pass a 30-second wait and nothing opens.
        watch(31);
        assertFalse(detailShown());

        LiveVoteListRespBean.VoteListItem anHour = vote(41, 2, "1", "h");
        // Pushed after cancel with no new start call, the vote still counts in room 196. One hour
        // is 3600 seconds, so it opens at the 3600th second and not at the 3599th.
        VoteCountDownManager.getInstance().push(room, anHour);
        watch(3599);
        assertFalse(detailShown());
        watch(1);
        assertTrue(detailShown());
    }
}
