/*
 * Tests of the speaker protocol screen, which shows the protocol HTML in a WebView and lets an
 * unsigned meeting be signed through a confirm dialog. open() launches the screen for a meeting id
 * and returns once either a title appears or the no-protocol toast shows. listRequests() counts
 * pending-list loads, so the first test can show that signing makes an already open list reload.
 * The backend's copy of a meeting, read through meeting(id), confirms whether signing took effect.
 */
package com.telteria.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;
import static testsupport.Ui.settle;
import static com.telteria.meeting.MeetingTests.answer;
import static com.telteria.meeting.MeetingTests.launch;
import static com.telteria.meeting.MeetingTests.meeting;
import static com.telteria.meeting.MeetingTests.started;
import static com.telteria.meeting.MeetingTests.toast;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.R;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.meeting.MeetingTests;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeetingProtocolActivityTest {
    /**
     * Sign request path; its JSON body carries the meeting id as live_id.
     */
    private static final String PACTION = "/media-county/api/live/live-paction";

    @Rule
    public final MeetingTests meetings = new MeetingTests();

    private static MeetingProtocolActivity open(int meetingId) {
        MeetingProtocolActivity activity = launch(started(ARouter.getInstance().build("/meeting/MeetingProtocolActivity").withInt("meetingId", meetingId)));
        // Waiting for either outcome lets open() also return for meeting 188, which has no
        // protocol and leaves the title empty.
        waitFor(() -> !title(activity).isEmpty() || "暂无讲者协议".equals(toast()));
        return activity;
    }

    private static String title(MeetingProtocolActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString();
    }

    /**
     * The WebView is the first child of the activity_web container, and Robolectric's shadow keeps
     * the data from the last loadDataWithBaseURL, which is the HTML shown.
     */
    private static String shown(MeetingProtocolActivity activity) {
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.activity_web)).getChildAt(0);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Counts only list requests with live_status 1, so ended-tab loads do not affect the count.
     */
    private static long listRequests() {
        return backend().requests().stream().filter(r -> r.path.equals("/media-county/api/live/meeting/meeting/")
                && "1".equals(r.query.get("live_status"))).count();
    }

    @Test
    public void signingWithConfirmationHidesTheFooterAndRefreshesThePendingList() {
        // Counting from a baseline keeps the later checks independent of requests already
        // recorded.
        long before = listRequests();
        MeetingListActivity list = launch(started(ARouter.getInstance().build("/meeting/MeetingListActivity")));
        waitFor(() -> {
            settle();
            return listRequests() == before + 1;
        });
        // The prompt is shown over the list activity, and its positive answer starts the protocol
        // screen, which is then launched from the recorded intent.
        DialogUtils.showMeetingProtocol(list, 187);
        answer(R.id.tv_positive);
        MeetingProtocolActivity activity = launch(MeetingTests.nextStarted());
        waitFor(() -> title(activity).equals("讲者协议签署"));
        assertTrue(shown(activity), shown(activity).endsWith("<h3>讲者协议</h3><p>讲者同意在会议中就所讲内容进行学术分享，所讲内容不涉及任何产品推广。</p>"
                + "<p>讲者授权主办方在会后以回放形式传播会议内容。</p>"));
        View footer = activity.findViewById(R.id.fl_footer);

        // Signing is confirmed, then the footer must disappear, the backend must mark 187 signed,
        // and the request must name 187.
        activity.findViewById(com.telteria.meeting.R.id.tv_sign).performClick();
        assertEquals("确定签署协议", answer(R.id.tv_positive));
        waitFor(() -> footer.getVisibility() == View.GONE);
        assertEquals("签署成功", toast());
        assertEquals(1, meeting(187).get("is_sign").getAsInt());
        assertEquals("187", backend().lastRequest(PACTION).json().get("live_id").getAsString());
        // A second pending-list load (baseline + 2) proves the open list was refreshed after
        // signing.
        waitFor(() -> {
            settle();
            return listRequests() == before + 2;
        });
    }

    @Test
    public void aSignedProtocolIsOnlyShownAndAFailedSignLeavesTheFooter() {
        // Meeting 186 is already signed, so it gets a title without the signing wording and an
        // empty footer.
        MeetingProtocolActivity signed = open(186);
        assertEquals("讲者协议", title(signed));
        assertEquals(0, ((ViewGroup) signed.findViewById(R.id.fl_footer)).getChildCount());

        MeetingProtocolActivity unsigned = open(185);
        View footer = unsigned.findViewById(R.id.fl_footer);
        unsigned.findViewById(com.telteria.meeting.R.id.tv_sign).performClick();
        // The first attempt is cancelled. On the second, breakNext makes the sign request fail
        // with 500, which gives a toast and an error dialog while the footer and the backend's
        // unsigned state stay as they were.
        answer(R.id.tv_negative);
        unsigned.findViewById(com.telteria.meeting.R.id.tv_sign).performClick();
        backend().breakNext("/media-county/api/live/live-paction");
        answer(R.id.tv_positive);
        waitFor(() -> "Internal Server Error（ 错误代码: 500 ）".equals(toast()));
        assertEquals("哎呀！服务器开小差了，请稍后尝试。\n（ 错误代码:500 ）", answer(R.id.tv_positive));
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(0, meeting(185).get("is_sign").getAsInt());
    }

    @Test
    public void aMeetingWithoutProtocolShowsTheServersMessage() {
        // Meeting 188 has no protocol, so the title stays empty; open() returned because the toast
        // was seen.
        assertEquals("", title(open(188)));
    }
}
