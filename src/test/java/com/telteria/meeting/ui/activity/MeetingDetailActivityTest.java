/*
 * Tests the meeting detail screen end to end against the backend's stored meetings for doctor
 * 10001: the rows and buttons shown for each meeting id, the screens its rows open, how status and
 * protocol signing change the buttons, copying a web meeting's address, the all-files-access
 * detour before opening a document, and the document list screen. The MeetingTests rule sets the
 * app up before each test and puts the meeting data back afterwards, so a test may change a stored
 * meeting. Started intents come from the application's queue in order, so tests drain it before
 * asserting that nothing opened.
 */
package com.telteria.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;
import static com.telteria.meeting.MeetingTests.answer;
import static com.telteria.meeting.MeetingTests.assertOpened;
import static com.telteria.meeting.MeetingTests.clipboard;
import static com.telteria.meeting.MeetingTests.launch;
import static com.telteria.meeting.MeetingTests.meeting;
import static com.telteria.meeting.MeetingTests.nextStarted;
import static com.telteria.meeting.MeetingTests.started;
import static com.telteria.meeting.MeetingTests.toast;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telteria.mcbase.base.activity.SchemeFilterActivity;
import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.telteria.meeting.MeetingTests;
import com.telteria.meeting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MeetingDetailActivityTest {
    /**
     * Class names compared with started intents; the viewer and preview classes are named as
     * strings.
     */
    private static final String PROTOCOL = MeetingProtocolActivity.class.getName();
    private static final String FILE_VIEWER = "com.telteria.mcbase.base.web.file.X5OpenFileActivity";
    private static final String IMAGE_PREVIEW = "cc.shinichi.library.ImagePreviewActivity";

    @Rule
    public final MeetingTests meetings = new MeetingTests();

    private static MeetingDetailActivity open(int meetingId) {
        // Builds the route with the meeting id and launches whatever screen the router started, as
        // the app would.
        return open(started(ARouter.getInstance().build("/meeting/MeetingDetailActivity").withInt("meetingId", meetingId)));
    }

    private static MeetingDetailActivity open(Intent intent) {
        MeetingDetailActivity activity = launch(intent);
        // Details load asynchronously; a non-empty title means the meeting has been bound to the
        // views.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_title)).length() > 0);
        return activity;
    }

    /** The shown texts under a view, "|" between them. */
    private static String texts(View view) {
        // Hidden views and everything under them add nothing. A text view gives its text, and a
        // group joins its children's non-empty texts with | depth first, so a row whose right text
        // is hidden yields only its title.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder s = new StringBuilder();
        // Keeping the instanceof check in the loop condition makes a plain non-text view yield an
        // empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty()) s.append(s.length() == 0 ? "" : "|").append(child);
        }
        return s.toString();
    }

    /** Taps the right-hand text of the content row whose title is this. */
    private static void tapRow(Activity activity, String title) {
        ViewGroup content = activity.findViewById(R.id.cl_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            TextView rowTitle = content.getChildAt(i).findViewById(R.id.tv_title);
            // findViewById returns the view itself when its own id matches, so a child that is
            // itself a tv_title is skipped; it has no tv_right to tap.
            if (rowTitle != null && rowTitle != content.getChildAt(i) && rowTitle.getText().toString().equals(title)) {
                content.getChildAt(i).findViewById(R.id.tv_right).performClick();
                return;
            }
        }
        // Fails the test when no row carries that title.
        throw new AssertionError("no row " + title);
    }

    /** The device's answer to "all files access" (granted unless a test says otherwise). */
    private static void allFilesAccess(int mode) {
        // Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid; MODE_ERRORED makes the
        // screen see the access as missing.
        AppOpsManager appOps = app().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app().getPackageName(), mode);
    }

    @Test
    public void detailShowsTheMeetingAndOpensProtocolDocumentsImagesAndTheSignPrompt() {
        // the meeting's QR link, handed to the app by the scanner
        Robolectric.buildActivity(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("imdt://app/meeting/MeetingDetailActivity?meetingId=185"))).setup();
        // The scheme link is routed to the detail screen with meetingId 185 as an extra.
        MeetingDetailActivity activity = open(nextStarted());
        assertEquals("肺结节多学科会诊 待开始 19:00|2027-01-10|90分钟|20:30|2027-01-10", texts(activity.findViewById(R.id.tv_title))
                + " " + texts(activity.findViewById(R.id.tv_status)) + " " + texts(activity.findViewById(R.id.cl_time)));
        assertEquals("会议主讲人|市第一人民医院|王建国|讲者协议(待签署)|立即签署"
                + "|文档资料|会议议程.pdf|查看|胸部CT.jpg|查看"
                + "|影像资料|患者：李*  男  58岁|CT影像|查看|MRI影像|文件上传中"
                + "|会议嘉宾|陈静|主任医师|省肿瘤医院|赵磊|副主任医师|市第一人民医院", texts(activity.findViewById(R.id.cl_content)));

        // The unsigned protocol row opens the protocol screen for this meeting.
        tapRow(activity, "讲者协议(待签署)");
        assertOpened(PROTOCOL, "meetingId=185", nextStarted());
        tapRow(activity, "会议议程.pdf");
        // Document rows open the file viewer with name, type and the stored file's backend URL.
        assertOpened(FILE_VIEWER, "fileType=pdf,title=会议议程.pdf,url=" + backend().url() + "/oss/meeting/185/agenda.pdf", nextStarted());
        tapRow(activity, "胸部CT.jpg");
        assertEquals(IMAGE_PREVIEW, nextStarted().getComponent().getClassName());
        tapRow(activity, "CT影像");
        // Image material rows open the web screen on the image URL, not the image preview.
        assertOpened("com.telteria.mcbase.base.web.WebActivity", "title=CT影像,url=" + backend().url() + "/oss/meeting/185/ct.jpg", nextStarted());
        while (nextStarted() != null) ;
        // The queue was just drained, so null shows that the row still uploading opens nothing.
        tapRow(activity, "MRI影像");
        assertEquals(null, nextStarted());

        activity.findViewById(R.id.tv_button_protocol).performClick();
        assertOpened(PROTOCOL, "meetingId=185", nextStarted());
        // While unsigned, the join button shows the sign prompt instead of the meeting, and its
        // negative button opens nothing.
        activity.findViewById(R.id.tv_button_meeting).performClick();
        assertEquals("请您先签署讲者协议!", answer(com.telteria.mcbase.R.id.tv_negative));
        assertEquals(null, nextStarted());
    }

    /**
     * Text colour of the right-hand text in the content's row-th child.
     */
    private static int rightColor(MeetingDetailActivity activity, int row) {
        ViewGroup content = activity.findViewById(R.id.cl_content);
        return ((TextView) content.getChildAt(row).findViewById(R.id.tv_right)).getCurrentTextColor();
    }

    @Test
    public void statusAndSigningDecideTheProtocolRowAndTheButtons() {
        // Rows that can no longer be acted on show the disabled colour; for a cancelled or ended
        // meeting that is the protocol row.
        int disabled = app().getColor(R.color.mc_color_gray_disabled);
        MeetingDetailActivity cancelled = open(303);
        assertEquals("已取消 取消原因：讲者临时出诊", texts(cancelled.findViewById(R.id.tv_status)) + " " + texts(cancelled.findViewById(R.id.tv_cancel_reason)));
        // The cancelled meeting shows its reason and hides the status dot.
        assertEquals(View.GONE, cancelled.findViewById(R.id.civ_dot).getVisibility());
        assertEquals(disabled, rightColor(cancelled, 0));
        tapRow(cancelled, "讲者协议(待签署)");
        // Both buttons are hidden, since texts gives an empty string for views that are not
        // visible.
        assertEquals("", texts(cancelled.findViewById(R.id.tv_button_protocol)) + texts(cancelled.findViewById(R.id.tv_button_meeting)));

        MeetingDetailActivity endedUnsigned = open(304);
        assertEquals(disabled, rightColor(endedUnsigned, 0));
        tapRow(endedUnsigned, "讲者协议(待签署)");
        assertEquals("", texts(endedUnsigned.findViewById(R.id.tv_button_protocol)) + texts(endedUnsigned.findViewById(R.id.tv_button_meeting)));
        while (nextStarted() != null) ;

        // A signed meeting's protocol row reads as signed, the protocol button is hidden and the
        // join button opens the meeting screen.
        MeetingDetailActivity signed = open(186);
        assertEquals("讲者协议(已签署)|查看", texts(signed.findViewById(R.id.cl_content)));
        assertEquals(View.GONE, signed.findViewById(R.id.tv_button_protocol).getVisibility());
        signed.findViewById(R.id.tv_button_meeting).performClick();
        assertOpened("com.tencent.liteav.meeting.ui.MeetingMainActivity", "meetingId=186", nextStarted());

        // back from the meeting, which has ended meanwhile: there is nothing left to join
        meeting(186).addProperty("live_status", 60);
        // Pausing then resuming leads to a reload; waitFor covers the asynchronous fetch.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(signed);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(signed);
        waitFor(() -> "已结束".equals(texts(signed.findViewById(R.id.tv_status))));
        assertEquals(View.GONE, signed.findViewById(R.id.tv_button_meeting).getVisibility());
    }

    @Test
    public void aWebMeetingShowsItsAddressAndItsButtonCopiesIt() {
        MeetingDetailActivity activity = open(188);
        // A web meeting shows its link row instead of the usual content rows.
        assertEquals("会议链接|复制|https://meeting.example/j/188", texts(activity.findViewById(R.id.cl_content)));
        TextView button = activity.findViewById(R.id.tv_button_meeting);
        assertEquals("复制会议地址", button.getText().toString());
        // The button copies the address to the clipboard and confirms with a toast.
        button.performClick();
        assertEquals("https://meeting.example/j/188", clipboard());
        assertEquals("会议地址复制成功，请在电脑端浏览器中开哦～", toast());
    }

    @Test
    public void withoutAllFilesAccessADocumentOpensAfterTheSettingsScreen() {
        // Access is denied before the screen opens, so tapping the document shows the explanation
        // dialog first.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        MeetingDetailActivity activity = open(185);
        while (nextStarted() != null) ;
        tapRow(activity, "会议议程.pdf");
        assertEquals("由于系统限制，我们需要\"所有文件访问权限\"，才能使用第三方APP打开该文档", answer(com.telteria.mcbase.R.id.tv_positive));
        // The dialog's positive button starts the all-files access settings screen for a result.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Even a cancelled result leads on to the file viewer once the looper's delayed work has
        // run.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertOpened(FILE_VIEWER, "fileType=pdf,title=会议议程.pdf,url=" + backend().url() + "/oss/meeting/185/agenda.pdf", nextStarted());
    }

    @Test
    public void documentListOpensEachDocumentAsTheDetailDoes() {
        // FileData items are built from JSON with unquoted keys and passed to the screen as the
        // list extra.
        ArrayList<MeetingDetailBean.FileData> files = new Gson().fromJson("[{file_name:'会议议程.pdf',file_type:'pdf',file_url:'https://files.example/a.pdf'},"
                + "{file_name:'胸部CT.jpg',file_type:'jpg',file_url:'https://files.example/ct.jpg'}]", new TypeToken<ArrayList<MeetingDetailBean.FileData>>() {}.getType());
        MeetingDocListActivity activity = Robolectric.buildActivity(MeetingDocListActivity.class,
                new Intent(app(), MeetingDocListActivity.class).putExtra("list", files)).setup().get();
        assertEquals("会议议程.pdf|查看|胸部CT.jpg|查看", texts(activity.findViewById(R.id.cl_content)));
        tapRow(activity, "会议议程.pdf");
        // Here the URL is passed on as given, unlike the detail screen's backend file URLs.
        assertOpened(FILE_VIEWER, "fileType=pdf,title=会议议程.pdf,url=https://files.example/a.pdf", nextStarted());
        tapRow(activity, "胸部CT.jpg");
        assertEquals(IMAGE_PREVIEW, nextStarted().getComponent().getClassName());

        MeetingDocListActivity empty = Robolectric.buildActivity(MeetingDocListActivity.class,
                new Intent(app(), MeetingDocListActivity.class).putExtra("list", new ArrayList<MeetingDetailBean.FileData>())).setup().get();
        // An empty list shows the base empty view with this screen's own text.
        assertEquals("暂无文档", texts(empty.findViewById(com.telteria.mcbase.R.id.tv_err_tips)));
    }
}
