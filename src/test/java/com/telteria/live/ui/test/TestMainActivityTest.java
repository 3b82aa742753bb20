/*
 * Checks the test entry screen: logging in through its toolbar dialog, then that each button
 * launches its screen, and that the vote button swaps in a fragment instead. Login runs first, and
 * isLogged is asserted before any button is tapped.
 */
package com.telteria.live.ui.test;

import static com.telteria.live.LiveTests.click;
import static com.telteria.live.LiveTests.dialog;
import static com.telteria.live.LiveTests.nextIntent;
import static com.telteria.live.LiveTests.toast;
import static com.telteria.live.LiveTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.telteria.live.LiveTests;
import com.telteria.live.R;
import com.telteria.mcbase.utils.user.LoggedUserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();

    @Test
    public void theToolbarLogsInAndEachButtonOpensItsScreen() {
        // Built directly with Robolectric rather than through a route.
        TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The login dialog takes a mobile number and a password. Success is signalled only by the
        // toast, which is polled because the reply arrives later.
        click(root, "登录");
        View login = dialog();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_positive).performClick();
        waitFor(() -> "登录成功！！".equals(toast()));
        assertTrue(LoggedUserManager.getInstance().isLogged());

        // Buttons are tapped in order, and each launched intent is cut to its bare class name by
        // dropping everything up to the last dot. Order matters because the whole list is compared
        // at once.
        List<String> opened = new ArrayList<>();
        for (String button : new String[]{"直播申请", "义诊直播", "我的会议", "视频通话(videoId:89)", "mdt", "名医讲堂",
                "直播观看(1050)", "直播观看详情", "直播邀请海报"}) {
            click(root, button);
            opened.add(nextIntent().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(Arrays.asList("CreateAndEditLiveActivity", "LiveTabLayoutActivity", "MeetingListActivity",
                "VideoCallAssistActivity", "MeetingDetailActivity", "HealthLiveActivity", "LiveAssistActivity",
                "LiveWatchDetailActivity", "LiveInvitePosterActivity"), opened);

        // The vote button launches no activity: afterwards the fragment manager holds exactly one
        // fragment, LiveVoteListFragment.
        click(root, "投票列表");
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown.add(fragment.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("LiveVoteListFragment"), shown);
    }
}
