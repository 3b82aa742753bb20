/*
 * Robolectric tests that drive the meeting list screen through its pending and ended tabs, against
 * a backend that records each request and serves fixed meetings. Each test opens the screen by its
 * route and waits in tab() until the wanted fragment holds a given number of rows. It then reads
 * or clicks row views reached through row() and item(). Results are checked through the next
 * started activity, dialog answers, the clipboard, toasts and the backend's request log.
 */
package com.telteria.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;
import static testsupport.Ui.settle;
import static com.telteria.meeting.MeetingTests.answer;
import static com.telteria.meeting.MeetingTests.assertOpened;
import static com.telteria.meeting.MeetingTests.clipboard;
import static com.telteria.meeting.MeetingTests.launch;
import static com.telteria.meeting.MeetingTests.nextStarted;
import static com.telteria.meeting.MeetingTests.started;
import static com.telteria.meeting.MeetingTests.toast;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telteria.mcbase.widget.easyswipemenu.EasySwipeMenuLayout;
import com.telteria.meeting.MeetingTests;
import com.telteria.meeting.R;
import com.telteria.meeting.databinding.McFragmentMeetingItemBinding;
import com.telteria.meeting.ui.fragment.EndFragment;
import com.telteria.meeting.ui.fragment.MeetingListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.RouteStandIns;

@RunWith(RobolectricTestRunner.class)
public class MeetingListActivityTest {
    /**
     * List path shared by both tabs; the live_status and page query values tell which tab and
     * which page asked.
     */
    private static final String LIST = "/media-county/api/live/meeting/meeting/";

    @Rule
    public final MeetingTests meetings = new MeetingTests();

    /**
     * Polls through waitFor, settling the UI on each pass, until a fragment of exactly this class
     * exists and holds the expected row count. Comparing classes with == instead of isInstance
     * keeps a request for MeetingListFragment from matching an EndFragment, which the cast shows
     * is a subclass. The one-element array lets the lambda hand its find back out.
     */
    private static MeetingListFragment tab(MeetingListActivity activity, Class<? extends MeetingListFragment> type, int rows) {
        MeetingListFragment[] found = new MeetingListFragment[1];
        waitFor(() -> {
            settle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.getClass() == type) found[0] = (MeetingListFragment) f;
            }
            // Waiting on the row count as well as the fragment keeps callers from reading rows
            // before the page has arrived, e.g. 10 rows for the pending tab's first page.
            return found[0] != null && found[0].getList().size() == rows;
        });
        return found[0];
    }

    private static MeetingListActivity open() {
        return launch(started(ARouter.getInstance().build("/meeting/MeetingListActivity")));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so the
     * list is scrolled there and settled first; without this a far row would throw.
     */
    private static View row(MeetingListFragment tab, int position) {
        RecyclerView list = tab.getRecyclerView();
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static McFragmentMeetingItemBinding item(MeetingListFragment tab, int position) {
        View row = row(tab, position);
        // Binds on the layout_content view when the row has one, otherwise on the row itself, so
        // the binding finds its fields in either row layout.
        return McFragmentMeetingItemBinding.bind(row.findViewById(R.id.layout_content) != null ? row.findViewById(R.id.layout_content) : row);
    }

    @Test
    public void pendingTabPagesAndItsRowsOpenTheProtocolTheMeetingOrTheDetail() {
        // The first page gives 10 rows, and the request carrying live_status 1 marks this as the
        // pending tab.
        MeetingListFragment pending = tab(open(), MeetingListFragment.class, 10);
        assertEquals("1", backend().lastRequest(LIST).query.get("live_status"));
        SmartRefreshLayout refresh = pending.getView().findViewById(com.telteria.mcbase.R.id.refresh_layout);
        // autoLoadMore() returns true here because it starts a second load. After page 2 the list
        // holds 12, and a further call returns false.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> {
            settle();
            return pending.getList().size() == 12;
        });
        assertEquals("2", backend().lastRequest(LIST).query.get("page"));
        assertFalse(refresh.autoLoadMore());

        // Row 0 is meeting 185, not yet started: the left button opens the protocol screen and the
        // right one opens the detail screen.
        McFragmentMeetingItemBinding toStart = item(pending, 0);
        assertEquals("肺结节多学科会诊", toStart.tvTitle.getText().toString());
        assertEquals("待开始 19:00 2027-01-10 90分钟", toStart.tvStatus.getText() + " " + toStart.tvStartTime.getText()
                + " " + toStart.tvStartDate.getText() + " " + toStart.tvDuration.getText());
        toStart.tvLeft.performClick();
        assertOpened(MeetingProtocolActivity.class.getName(), "meetingId=185", nextStarted());
        toStart.tvRight.performClick();
        assertOpened(MeetingDetailActivity.class.getName(), "meetingId=185", nextStarted());

        // Row 1 is meeting 186, already signed, so its right button joins at once and starts the
        // meeting activity.
        McFragmentMeetingItemBinding signed = item(pending, 1);
        assertEquals("立即参会", signed.tvRight.getText().toString());
        signed.tvRight.performClick();
        assertOpened("com.tencent.liteav.meeting.ui.MeetingMainActivity", "meetingId=186", nextStarted());

        // Row 2 is meeting 187, unsigned: joining first asks for the speaker protocol, and
        // confirming opens the protocol screen for 187.
        item(pending, 2).tvRight.performClick();
        assertEquals("请您先签署讲者协议!", answer(com.telteria.mcbase.R.id.tv_positive));
        assertOpened(MeetingProtocolActivity.class.getName(), "meetingId=187", nextStarted());

        // Row 3 is web meeting 188: its left button puts the bare link, without the label, on the
        // clipboard and shows a toast.
        McFragmentMeetingItemBinding web = item(pending, 3);
        assertEquals("会议链接：https://meeting.example/j/188", web.tvLink.getText().toString());
        web.tvLeft.performClick();
        assertEquals("https://meeting.example/j/188", clipboard());
        assertEquals("会议地址复制成功，请在电脑端浏览器中开哦～", toast());
    }

    @Test
    public void endedTabOpensTheReplay() {
        // Registers a screen for the live-assist route so the replay click has a destination; the
        // started activity is then recorded as a plain android.app.Activity.
        RouteStandIns.screen("/live/LiveAssistActivity");
        MeetingListActivity activity = open();
        // Tab index 1 is the ended tab, which loads with live_status 2 and yields 4 rows.
        activity.mBinding.tabLayout.getTabAt(1).select();
        MeetingListFragment ended = tab(activity, EndFragment.class, 4);
        assertEquals("2", backend().lastRequest(LIST).query.get("live_status"));
        McFragmentMeetingItemBinding replay = item(ended, 0);
        assertEquals("查看回放", replay.tvLeft.getText().toString());
        replay.tvLeft.performClick();
        assertOpened("android.app.Activity", "liveClient=1,roomId=301", nextStarted());
    }

    /**
     * Synthesises a horizontal drag at the view's vertical middle: DOWN at fromX, five evenly
     * spaced MOVEs 10 ms apart, and UP at toX after 60 ms. From 380 to 20 the moves land at 308,
     * 236, 164, 92 and 20.
     */
    private static void swipe(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 5; step++) {
            float x = fromX + (toX - fromX) * step / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, toX, y, 0));
        settle();
    }

    @Test
    public void anEndedMeetingSwipedAndConfirmedLeavesTheListForGood() {
        MeetingListActivity activity = open();
        activity.mBinding.tabLayout.getTabAt(1).select();
        MeetingListFragment ended = tab(activity, EndFragment.class, 4);
        View row = row(ended, 0);
        EasySwipeMenuLayout swipeMenu = row.findViewById(R.id.es);
        View delete = row.findViewById(R.id.right);
        // A right-to-left drag opens the menu, and it is fully open once scrollX equals the delete
        // button's width.
        swipe(swipeMenu, swipeMenu.getWidth() - 20, 20);
        assertEquals(delete.getWidth(), swipeMenu.getScrollX());

        // Confirming the delete drops the list from 4 to 3 rows and leaves meeting 302 first.
        delete.performClick();
        assertEquals("确认删除？", answer(com.telteria.mcbase.R.id.tv_positive));
        waitFor(() -> ended.getList().size() == 3);
        assertEquals("删除成功", toast());
        assertEquals(302, ended.getList().get(0).getId());

        // A fresh refresh must send a new request and still come back with 3 rows and 302 first.
        // This shows the delete reached the backend and did not just remove the row locally.
        ended.autoRefresh();
        int before = backend().requests().size();
        waitFor(() -> {
            settle();
            return backend().requests().size() > before && ended.getList().size() == 3;
        });
        assertEquals(302, ended.getList().get(0).getId());
    }
}
