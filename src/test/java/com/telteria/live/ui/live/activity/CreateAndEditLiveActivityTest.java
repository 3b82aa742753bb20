/*
 * Robolectric tests of the live application form against the stub backend. The first test starts
 * from the apply list tab, picks a date, time and duration, types the theme and content, and
 * agrees and confirms. It then checks the request sent, finds the new application leading the list
 * under review, and from its status page edits it with a PUT to the room's own path. The second
 * test checks the order in which missing values are refused, the 50-character cut on the theme,
 * and that a start in the past is refused by the server in a dialog while the form stays open.
 * sent() counts create requests, so it can show which refusals happened before anything reached
 * the server.
 */
package com.telteria.live.ui.live.activity;

import static com.telteria.live.LiveTests.click;
import static com.telteria.live.LiveTests.dialog;
import static com.telteria.live.LiveTests.live;
import static com.telteria.live.LiveTests.toast;
import static com.telteria.live.LiveTests.turn;
import static com.telteria.live.LiveTests.waitFor;
import static com.telteria.live.LiveTests.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.backend;
import static testsupport.Ui.text;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.telteria.live.LiveTests;
import com.telteria.live.R;
import com.telteria.live.ui.live.fragment.LiveApplyListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stubbackend.StubBackend;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class CreateAndEditLiveActivityTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();

    @Test
    public void aLiveIsPickedTypedAgreedAndSentThenListedAndItsEditIsSentAgain() {
        LiveTabLayoutActivity tabs = LiveTests.open("/live/LiveTabLayoutActivity");
        LiveApplyListFragment applies = (LiveApplyListFragment) tabs.getSupportFragmentManager().getFragments().get(0);
        // Waits for the list's first load before tapping create, so the later refresh can be told
        // apart.
        waitFor(() -> applies.getList().size() > 0);
        applies.getView().findViewById(R.id.tv_create_btn).performClick();
        CreateAndEditLiveActivity create = LiveTests.next();
        View form = create.getWindow().getDecorView();
        assertTrue(((RadioButton) create.findViewById(R.id.rb_app)).isChecked());
        // The form starts on rb_app; picking rb_pc is what is later sent as screen_type "1".
        create.findViewById(R.id.rb_pc).performClick();

        // tomorrow is offered; a year later is picked
        create.findViewById(R.id.ll_date).performClick();
        // The date picker starts at tomorrow, and turning the year wheel by one moves it to the
        // same day a year later. The expected Calendar is built by adding a day and then a year.
        turn(wheels(dialog()).get(0), 1);
        click(dialog(), "确定");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.YEAR, 1);
        // %1$tm and %1$td pad the month and day to two digits, matching the form's text.
        assertEquals(String.format("%1$tY年%1$tm月%1$td日", day), text(form, R.id.tv_date));
        // 09:00 is offered; ten o'clock is picked
        create.findViewById(R.id.ll_time).performClick();
        // The hour wheel starts at 9, so one step gives 10, shown as "10:00:00".
        turn(wheels(dialog()).get(0), 1);
        click(dialog(), "确定");
        assertEquals("10:00:00", text(form, R.id.tv_time));
        // an hour is offered; half an hour more is picked
        create.findViewById(R.id.ll_duration).performClick();
        // The minute wheel steps by five, so six steps add 30 minutes to the default hour. That
        // gives "1小时30分钟", which is sent as 60+30 = 90.
        turn(wheels(dialog()).get(1), 6);
        click(dialog(), "确定");
        assertEquals("1小时30分钟", text(form, R.id.tv_duration));

        ((EditText) create.findViewById(R.id.et_edit_theme)).setText("妊娠高血压的管理");
        ((EditText) create.findViewById(R.id.et_edit_content)).setText("孕期血压监测与用药。");
        // The counters show characters typed out of their limits: the theme has 8 characters of
        // 50, and the content has 10 of 500, counting its final full stop.
        assertEquals("8/50", text(form, R.id.tv_max_theme));
        assertEquals("10/500", text(form, R.id.tv_max_content));

        create.findViewById(R.id.tv_submit).performClick();
        // Without the agreement ticked, submit stops at a toast.
        assertEquals("请阅读并同意《直播协议》及《内容创作公约》", toast());
        create.findViewById(R.id.cb_protocol).performClick();
        create.findViewById(R.id.tv_submit).performClick();
        assertEquals("确认提交直播申请？", text(dialog(), R.id.tv_content));
        click(dialog(), "确定");
        waitFor(create::isFinishing);
        assertEquals("直播申请已提交，请等待审核", toast());
        JsonObject sent = backend().lastRequest("/media-county/api/livevideo/room").json();
        assertEquals("1", sent.get("screen_type").getAsString());
        // started_at joins the picked date and time as "yyyy-MM-dd 10:00:00".
        assertEquals(String.format("%1$tY-%1$tm-%1$td 10:00:00", day), sent.get("started_at").getAsString());
        assertEquals("90", sent.get("duration").getAsString());

        // the list refreshes and the new application leads, under review
        waitFor(() -> "妊娠高血压的管理".equals(applies.getList().get(0).getTitle()));
        int id = applies.getList().get(0).getId();
        assertEquals("审核中", applies.getList().get(0).getStatus_text());

        // its status page offers the edit, which opens the form filled in
        Ui.clickRow(applies.getRecyclerView(), 0);
        LiveCreatedStatusActivity status = LiveTests.next();
        // The status page shows its edit button only after loading the application.
        waitFor(() -> "编辑修改".equals(text(status.getWindow().getDecorView(), R.id.tv_submit)));
        status.findViewById(R.id.tv_submit).performClick();
        CreateAndEditLiveActivity edit = LiveTests.next();
        View editForm = edit.getWindow().getDecorView();
        assertEquals("编辑直播", text(editForm, R.id.tv_bar_title));
        // The edit form is filled from the saved application, including the rb_pc choice.
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_pc)).isChecked());
        assertEquals("妊娠高血压的管理", text(editForm, R.id.et_edit_theme));
        assertEquals(String.format("%1$tY年%1$tm月%1$td日", day), text(editForm, R.id.tv_date));
        assertEquals("1小时30分钟", text(editForm, R.id.tv_duration));
        ((EditText) edit.findViewById(R.id.et_edit_theme)).setText("妊娠期高血压的管理");
        edit.findViewById(R.id.rb_app).performClick();
        // The edit form also needs the agreement box clicked before submit.
        edit.findViewById(R.id.cb_protocol).performClick();
        edit.findViewById(R.id.tv_submit).performClick();
        click(dialog(), "确定");
        waitFor(edit::isFinishing);
        assertEquals("修改成功，请等待审核", toast());
        // An edit goes to the room's own path as a PUT, and live(id) reads the stored record to
        // check the new title and screen_type 0.
        assertEquals("PUT", backend().lastRequest("/media-county/api/livevideo/room/" + id).method);
        assertEquals("妊娠期高血压的管理", live(id).get("title").getAsString());
        assertEquals(0, live(id).get("screen_type").getAsInt());
        // the status page it came from reloads
        waitFor(() -> LiveTests.texts(status.findViewById(R.id.ll_content)).contains("妊娠期高血压的管理"));
    }

    @Test
    public void missingValuesAreRefusedInOrderTitlesAreCutAtFiftyAndAPastStartIsRefusedByTheServer() {
        CreateAndEditLiveActivity create = LiveTests.open("/live/CreateAndEditLiveActivity");
        View form = create.getWindow().getDecorView();
        // Counts create requests already sent, so that unchanged counts prove the refusals below
        // happened on the device.
        int before = sent();
        create.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择日期", toast());
        create.findViewById(R.id.ll_date).performClick();
        // last year, so the start lies in the past
        turn(wheels(dialog()).get(0), -1);
        click(dialog(), "确定");
        create.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择时刻", toast());
        create.findViewById(R.id.ll_time).performClick();
        // Confirming without turning accepts the default hour.
        click(dialog(), "确定");
        create.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择直播时长", toast());
        create.findViewById(R.id.ll_duration).performClick();
        click(dialog(), "确定");
        // Confirming the duration untouched keeps its default of one hour.
        assertEquals("1小时0分钟", text(form, R.id.tv_duration));
        create.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入直播主题", toast());
        ((EditText) create.findViewById(R.id.et_edit_theme)).setText(new String(new char[60]).replace('\0', '题'));
        assertEquals("50/50", text(form, R.id.tv_max_theme));
        create.findViewById(R.id.tv_submit).performClick();
        assertEquals("请阅读并同意《直播协议》及《内容创作公约》", toast());
        assertEquals(before, sent());

        create.findViewById(R.id.cb_protocol).performClick();
        create.findViewById(R.id.tv_submit).performClick();
        click(dialog(), "确定");
        // The server's refusal shows as the text of a dialog, which is checked only once the
        // dialog has its tv_content.
        waitFor(() -> dialog().findViewById(R.id.tv_content) != null && "直播开始时间需晚于当前时间".equals(text(dialog(), R.id.tv_content)));
        assertEquals(false, create.isFinishing());
        // Exactly one create request reached the server, and the form stays open.
        assertEquals(before + 1, sent());
    }

    /**
     * Compares paths exactly, so edit requests to the room's own path are not counted.
     */
    private static int sent() {
        int count = 0;
        for (StubBackend.Request request : backend().requests()) {
            if (request.path.equals("/media-county/api/livevideo/room")) count++;
        }
        return count;
    }
}
