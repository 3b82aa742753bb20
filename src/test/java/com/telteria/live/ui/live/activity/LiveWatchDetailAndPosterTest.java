/*
 * Checks two screens opened by route: a room's watch detail and the doctor's invite poster. watch
 * opens the detail and waits until the anchor name is bound; rooms 601, 602, 607 and 608 differ in
 * introductions and timing, so the rows and countdown take each shape. The poster test first
 * fetches the signed-in doctor through OnlineUserPresenter, because the poster's name is checked
 * against what LoggedUserManager then holds. It then opens the poster, waits for the QR image and
 * drives save, share and close.
 */
package com.telteria.live.ui.live.activity;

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
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.telteria.live.LiveTests;
import com.telteria.live.R;
import com.telteria.mcbase.bean.OnlineUserInfo;
import com.telteria.mcbase.provider.WxShareService;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.telteria.mcbase.utils.user.OnlineUserContract;
import com.telteria.mcbase.utils.user.OnlineUserPresenter;
import com.telteria.mcbase.utils.yili.SpUtils2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.RouteStandIns;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class LiveWatchDetailAndPosterTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();

    /**
     * Returns the decor view rather than the activity, since every check here reads texts and
     * views. The tv_name wait keeps assertions off an unbound page.
     */
    private static View watch(int roomId) {
        ARouter.getInstance().build("/live/LiveWatchDetailActivity").withInt("roomId", roomId).navigation();
        LiveWatchDetailActivity activity = LiveTests.next();
        View page = activity.getWindow().getDecorView();
        waitFor(() -> !text(page, R.id.tv_name).isEmpty());
        return page;
    }

    @Test
    public void theWatchDetailShowsTheAnchorTheRowsAndTheTimeToTheStart() {
        View page = watch(601);
        assertEquals("王芳  主任医师", text(page, R.id.tv_name));
        assertEquals("市第二人民医院  内分泌科", text(page, R.id.tv_hospital));
        // The first two texts of the container are skipped by subList; the rest alternate label
        // and value.
        List<String> rows = texts(page.findViewById(R.id.container));
        assertEquals(List.of("直播开始时间", "2030-01-12 20:00", "直播主题", "糖尿病患者的饮食指导", "直播介绍", "控糖饮食的搭配原则。",
                "医生介绍", "王芳，主任医师，内分泌科专家。"), rows.subList(2, rows.size()));
        // The countdown ticks, so its text is polled until it has a day part, with commas allowed
        // in the day count, and two-digit hours, minutes and seconds.
        waitFor(() -> text(page, R.id.tv_countdown).matches("[\\d,]+天\\d\\d时\\d\\d分\\d\\d秒"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_countdowntips).getVisibility());

        // no introductions: no rows for them; live now; ended
        View noIntroduction = watch(602);
        // Room 602 has neither introduction, so its container holds six texts instead of ten: the
        // two leading texts plus the start-time and topic pairs.
        assertEquals(6, texts(noIntroduction.findViewById(R.id.container)).size());
        // Once the live has started or ended, the countdown shows fixed text; for an ended room
        // the tips line below it is hidden too.
        assertEquals("直播开始", text(watch(607), R.id.tv_countdown));
        View ended = watch(608);
        assertEquals("直播已结束", text(ended, R.id.tv_countdown));
        assertEquals(View.GONE, ended.findViewById(R.id.tv_countdowntips).getVisibility());
    }

    @Test
    public void theInvitePosterShowsTheDoctorAndTheLiveWithItsCodeAndIsSavedOrShared() throws Exception {
        // Permissions and the openId are set before anything opens; the share call below must
        // carry that openId.
        shadowOf((Application) TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpUtils2.getInstance().save("openId", "open-10001");
        SpUtils2.getInstance().save("passportId", 10001L);
        RouteStandIns.provider("/config/WxShareService", WxShareService.class);
        // the signed-in doctor's account, as the app's screens fetch it
        boolean[] fetched = {false};
        new OnlineUserPresenter(new OnlineUserContract.View() {
            @Override
            public void onGetUserInfoSuccess(String tag, OnlineUserInfo data) {
                fetched[0] = true;
            }

            @Override
            public void onGetUserInfoFailure(String tag, String msg, int errorCode) {
            }
        }).getOnlineUserInfo("poster");
        waitFor(() -> fetched[0]);
        // The fetch leaves the account in LoggedUserManager, and that name must then appear on the
        // poster.
        assertEquals("李明", LoggedUserManager.getInstance().getOnlineUserInfo().getName());

        ARouter.getInstance().build("/live/LiveInvitePosterActivity").withInt("roomId", 501).navigation();
        LiveInvitePosterActivity poster = LiveTests.next();
        View page = poster.getWindow().getDecorView();
        assertEquals("李明", text(page, R.id.tv_name));
        // The QR code comes from a backend request, so the image is polled until it holds a
        // bitmap.
        waitFor(() -> ((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable);
        assertEquals("高血压的日常管理", text(page, R.id.tv_title));
        assertEquals("直播时间：2030-01-10 19:00", text(page, R.id.tv_time));
        // Besides the room id, the poster's qrcode request carries mina_type 1.
        JsonObject asked = backend().lastRequest("/media-county/api/wechat/qrcode").json();
        assertEquals("501", asked.getAsJsonObject("content").get("liveId").getAsString());
        assertEquals("1", asked.get("mina_type").getAsString());

        poster.findViewById(R.id.tv_button_save).performClick();
        // The save toast is polled and matched by prefix only, since more text follows the colon.
        waitFor(() -> toast() != null && toast().startsWith("已保存到相册:"));
        poster.findViewById(R.id.tv_button_share).performClick();
        // Share is polled until exactly one call is recorded; here the path must end in lower-case
        // .png.
        waitFor(() -> RouteStandIns.calls.size() == 1);
        assertTrue(RouteStandIns.calls.get(0), RouteStandIns.calls.get(0).matches("wxShareLocalImage open-10001 /.+\\.png"));

        // Tapping the poster container closes the screen.
        poster.findViewById(R.id.container).performClick();
        assertTrue(poster.isFinishing());
    }
}
