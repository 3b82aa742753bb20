/*
 * Drives the status page of a doctor's own live room and checks what it shows and does for each
 * status the backend store holds. Each test opens the page with open, which navigates by route
 * with a roomId, takes the launched activity from LiveTests.next and waits for the status text.
 * The checks then read the backend's recorded requests and its live records to see what the page
 * sent and changed. The LiveTests.Screens rule is applied to every test, and tearDown resets the
 * MIME shadow that the first test clears for its album save.
 */
package com.telteria.live.ui.live.activity;

import static com.telteria.live.LiveTests.click;
import static com.telteria.live.LiveTests.dialog;
import static com.telteria.live.LiveTests.live;
import static com.telteria.live.LiveTests.texts;
import static com.telteria.live.LiveTests.toast;
import static com.telteria.live.LiveTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.backend;
import static testsupport.Ui.text;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClipboardUtils;
import com.google.gson.JsonObject;
import com.telteria.live.LiveTests;
import com.telteria.live.R;
import com.telteria.live.bean.event.LiveRefreshEvent;
import com.telteria.mcbase.provider.WxShareService;
import com.telteria.mcbase.utils.yili.SpUtils2;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMimeTypeMap;

import java.lang.reflect.Field;
import java.util.List;

import testsupport.RouteStandIns;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class LiveCreatedStatusActivityTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();

    @After
    public void tearDown() throws ReflectiveOperationException {
        // back to the platform's full MIME table (Robolectric keeps its MimeTypeMap shadow across tests)
        Field cleared = ShadowMimeTypeMap.class.getDeclaredField("hasClearedMappings");
        // The flag is private to the shadow, so reflection has to open it before the write.
        cleared.setAccessible(true);
        cleared.setBoolean(shadowOf(MimeTypeMap.getSingleton()), false);
    }

    /**
     * Opens the page through its router path rather than by class, so the route mapping is
     * exercised as well. The wait on tv_status is the readiness signal: while it is empty the room
     * detail has not been bound, and any assertion made then would see a blank page.
     */
    private static LiveCreatedStatusActivity open(int roomId) {
        ARouter.getInstance().build("/live/CreatedDetailActivity").withInt("roomId", roomId).navigation();
        LiveCreatedStatusActivity activity = LiveTests.next();
        waitFor(() -> !text(activity.getWindow().getDecorView(), R.id.tv_status).isEmpty());
        return activity;
    }

    /**
     * Room 501 is a PC-browser live that has not started yet. The test walks the page in order:
     * the rows, the countdown, the start dialog with its copyable address, the share row's QR
     * dialog with save and share, and then cancellation with its reason dialog.
     */
    @Test
    public void aPcLiveToStartShowsItsRowsAndCountdownStartsWithTheAddressSharesItsCodeAndIsCancelledWithAReason() {
        // Storage permissions are granted up front so the album save later in this test can run.
        shadowOf((Application) TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AndroidUtilCode 1.31.1 stores its album PNG as type "image/*", which the media store of
        // Android 11 and later (and so this host's) refuses: the host is told the type for the save
        shadowOf(MimeTypeMap.getSingleton()).clearMappings();
        // After the clear, only the upper-case PNG extension is mapped, which is why the share
        // check further down accepts either png or PNG as the file suffix.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("PNG", "image/*");
        // The share call must carry this openId: the recorded call is matched against it below.
        SpUtils2.getInstance().save("openId", "open-10001");
        // Registers WxShareService under its route; what the page sends to it is checked through
        // RouteStandIns.calls.
        RouteStandIns.provider("/config/WxShareService", WxShareService.class);
        LiveCreatedStatusActivity activity = open(501);
        View page = activity.getWindow().getDecorView();
        // The expected address row: the backend's base URL plus the push path for room 501, with
        // the password on a second line.
        String address = "直播地址：" + backend().url() + "/media-county/web/push/501\n直播密码：a8k2p5";
        assertEquals("待开始", text(page, R.id.tv_status));
        assertEquals(List.of("开播类型", "PC浏览器开播", "直播开始时间", "2030-01-10 19:00", "直播时长", "1小时30分钟",
                "直播主题", "高血压的日常管理", "直播内容", "讲解高血压患者的日常用药和饮食。",
                "电脑端直播地址与直播密码", address, "复制", "患者观看地址", "点击分享邀请患者微信扫码观看直播", "分享"),
                texts(activity.findViewById(R.id.ll_content)));
        // The start time is in 2030, so a day part is required, while the hour, minute and second
        // parts are optional so the pattern does not depend on the current time. The rendered text
        // is passed as the message so a failed match shows it.
        assertTrue(text(page, R.id.tv_status_desc), text(page, R.id.tv_status_desc).matches("\\d+天(\\d+小时)?(\\d+分)?(\\d+秒)?开始直播"));

        // starting a PC live shows where and how to log in on the computer
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_cancel).getVisibility());
        // For a PC live, submit opens a dialog rather than starting anything. Its tips show the
        // same address and password as the row, under different labels.
        activity.findViewById(R.id.tv_submit).performClick();
        String pcAddress = "电脑端直播地址：" + backend().url() + "/media-county/web/push/501\n电脑端登录口令：a8k2p5";
        assertEquals(pcAddress, text(dialog(), R.id.tv_tips));
        // Copying from the dialog puts the tips text on the clipboard exactly, labels and line
        // break included.
        click(dialog(), "复制");
        assertEquals(pcAddress, ClipboardUtils.getText().toString());

        // the share row: the patients' watch code, saved to the album or shared
        click(activity.findViewById(R.id.ll_content), "分享");
        // The QR code comes from a backend request, so the dialog is polled until its image holds
        // a bitmap.
        waitFor(LiveCreatedStatusActivityTest::codeShown);
        // The qrcode request must name the watch page path and carry the room id, as a string,
        // inside its content object.
        JsonObject asked = backend().lastRequest("/media-county/api/wechat/qrcode").json();
        assertEquals("sublive/webplay/main", asked.get("page_path").getAsString());
        assertEquals("501", asked.getAsJsonObject("content").get("liveId").getAsString());
        click(dialog(), "保存到相册");
        assertEquals("已保存到相册", toast());
        // The row is tapped again and the code awaited afresh before the dialog's share button is
        // used.
        click(activity.findViewById(R.id.ll_content), "分享");
        waitFor(LiveCreatedStatusActivityTest::codeShown);
        click(dialog(), "分享");
        // Exactly one share call is recorded: the method name, the saved openId and an absolute
        // path to a PNG file.
        assertEquals(1, RouteStandIns.calls.size());
        assertTrue(RouteStandIns.calls.get(0), RouteStandIns.calls.get(0).matches("wxShareLocalImage open-10001 /.+\\.(png|PNG)"));

        // cancelling asks why: "other" needs words; a listed reason is sent and the page closes
        activity.findViewById(R.id.tv_cancel).performClick();
        // The first attempt picks the "other" reason and types nothing. The text field appears,
        // and confirming only raises the toast asking for content, so the page stays open.
        assertEquals("请补充取消理由", text(dialog(), R.id.tv_title));
        click(dialog(), "其他理由");
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.et_other_content).getVisibility());
        click(dialog(), "确定");
        assertEquals("请填写取消内容", toast());
        // Cancel is tapped again for a fresh dialog. A listed reason needs no text, so confirming
        // it sends the cancel request.
        activity.findViewById(R.id.tv_cancel).performClick();
        click(dialog(), "直播时间冲突");
        click(dialog(), "确定");
        // Waiting on isFinishing makes sure the request has completed before the store is read:
        // the record now has status 99 and the chosen reason as its remarks.
        waitFor(activity::isFinishing);
        assertEquals("已取消直播", toast());
        assertEquals(99, live(501).get("status").getAsInt());
        assertEquals("直播时间冲突", live(501).get("remarks").getAsString());
    }

    /**
     * True only once the current dialog has an iv_qrcode view holding a BitmapDrawable. A missing
     * view and any other drawable both count as not shown.
     */
    private static boolean codeShown() {
        ImageView code = dialog().findViewById(R.id.iv_qrcode);
        return code != null && code.getDrawable() instanceof BitmapDrawable;
    }

    /**
     * Rooms 502 to 509 each sit in a different status in the store. Opening them in turn checks
     * the submit label, whether cancel is visible and the description each status gets.
     */
    @Test
    public void eachStatusShowsItsButtonsAndText() {
        // under review: edit, or withdraw without a reason
        LiveCreatedStatusActivity review = open(502);
        assertEquals("编辑修改", text(review.getWindow().getDecorView(), R.id.tv_submit));
        review.findViewById(R.id.tv_submit).performClick();
        // Edit launches CreateAndEditLiveActivity directly, with the detail parcelled under
        // liveDetail and identified by its id.
        Intent edit = LiveTests.nextIntent();
        assertEquals(CreateAndEditLiveActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(502, ((com.telteria.mcbase.bean.LiveDetailBean) edit.getParcelableExtra("liveDetail")).getId());
        // Withdrawing sends an empty remarks, and the record ends at status 99, the same as a
        // cancel.
        review.findViewById(R.id.tv_cancel).performClick();
        waitFor(review::isFinishing);
        assertEquals("已撤回申请", toast());
        assertEquals("", backend().lastRequest("/media-county/api/livevideo/room-cancel//502").json().get("remarks").getAsString());
        assertEquals(99, live(502).get("status").getAsInt());

        // not passed: the reason shows; timed out: only the edit, with the service hint
        View notPassed = open(503).getWindow().getDecorView();
        assertEquals("直播内容不够完整，请补充后重新提交", text(notPassed, R.id.tv_status_desc));
        assertEquals(View.VISIBLE, notPassed.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals("编辑修改", text(notPassed, R.id.tv_submit));
        // A timed-out application keeps only the edit button: cancel is GONE, while it stays
        // visible when not passed.
        View timeout = open(504).getWindow().getDecorView();
        assertEquals("工作人员超时未审核，请联系平台客服", text(timeout, R.id.tv_status_desc));
        assertEquals(View.GONE, timeout.findViewById(R.id.tv_cancel).getVisibility());

        // cancelled: the reason, no buttons; live: enter; ended: look back
        View cancelled = open(508).getWindow().getDecorView();
        assertEquals("我临时有事", text(cancelled, R.id.tv_status_desc));
        assertEquals(View.GONE, cancelled.findViewById(R.id.tv_submit).getVisibility());
        assertEquals("进入直播间", text(open(505).getWindow().getDecorView(), R.id.tv_submit));
        assertEquals("查看直播间", text(open(506).getWindow().getDecorView(), R.id.tv_submit));

        // an app live to start opens the streamer for the room
        LiveCreatedStatusActivity app = open(509);
        app.findViewById(R.id.tv_submit).performClick();
        assertTrue(texts(LiveTests.next().getWindow().getDecorView()).contains("手机开播\nroomId: 509"));
    }

    /**
     * A status change made while the page is open is picked up only after a LiveRefreshEvent: the
     * store is edited, the event is posted, and the page is polled until it shows the live status.
     */
    @Test
    public void anApplicationApprovedMeanwhileStartsTheLiveAfterARefresh() {
        LiveCreatedStatusActivity review = open(502);
        assertEquals("编辑修改", text(review.getWindow().getDecorView(), R.id.tv_submit));
        // the store's lives are put back by LiveTests.finish()
        live(502).addProperty("status", 51);
        EventBus.getDefault().post(new LiveRefreshEvent());
        waitFor(() -> "直播中".equals(text(review.getWindow().getDecorView(), R.id.tv_status)));
        review.findViewById(R.id.tv_submit).performClick();
        Intent start = LiveTests.nextIntent();
        assertEquals("com.easefun.polyv.streameralone.scenes.PLVSAStreamerAloneActivity", start.getComponent().getClassName());
        assertEquals(502, start.getIntExtra("roomId", 0));
    }
}
