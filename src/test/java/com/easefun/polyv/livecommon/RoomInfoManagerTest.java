/*
 * Checks two decisions of the RoomInfoManager singleton against live details parsed from JSON with
 * Gson: whether the page uses the white style, and whether a viewer is kept out of a live and
 * shown a dialog. setUp builds a resumed BaseActivity for the limit dialog to appear over.
 * tearDown clears the singleton, so every test starts with no live detail set. The user helper
 * puts a parsed OnlineUserInfo into LoggedUserManager before each isLimit call, and its
 * certification key and guest flag decide the outcome together with the live's watch_limit.
 */
package com.easefun.polyv.livecommon;

import static com.telteria.live.LiveTests.click;
import static com.telteria.live.LiveTests.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Ui.text;

import com.google.gson.Gson;
import com.telteria.live.LiveTests;
import com.telteria.live.R;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.telteria.mcbase.bean.OnlineUserInfo;
import com.telteria.mcbase.utils.user.LoggedUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RoomInfoManagerTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();
    private static final Gson GSON = new Gson();
    private BaseActivity activity;

    @Before
    public void setUp() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).create();
        // Set between create and start, so the flag is already in place when the activity is
        // started and resumed.
        controller.get().setRequestUserInfo(false);
        activity = controller.start().resume().get();
    }

    @After
    public void tearDown() {
        // The singleton outlives a test, so without remove() the next test's first isWhiteStyle
        // check would see the last live detail set here.
        RoomInfoManager.getInstance().remove();
    }

    private static LiveDetailNewBean live(String json) {
        return GSON.fromJson(json, LiveDetailNewBean.class);
    }

    private static void user(String certifyKey, boolean guest) {
        // Only the name and certifyStatus.key come from the JSON; every other field keeps Gson's
        // default.
        OnlineUserInfo user = GSON.fromJson("{\"name\":\"李明\",\"certifyStatus\":{\"key\":\"" + certifyKey + "\"}}", OnlineUserInfo.class);
        LoggedUserManager.getInstance().setOnlineUserInfo(user);
        // The guest flag comes from setNull(guest), not from the JSON, and is set after the user
        // has been handed to LoggedUserManager.
        user.setNull(guest);
    }

    @Test
    public void onlyAWhiteSkinOrNoneIsWhite() {
        // With no live detail set, the style counts as white; a detail without style_config and
        // one whose page_skin is "white" also count as white, and only "black" turns it off.
        assertTrue(RoomInfoManager.getInstance().isWhiteStyle());
        RoomInfoManager.getInstance().setLiveDetail(live("{\"id\":601}"));
        assertTrue(RoomInfoManager.getInstance().isWhiteStyle());
        RoomInfoManager.getInstance().setLiveDetail(live("{\"id\":601,\"style_config\":{\"page_skin\":\"white\"}}"));
        assertTrue(RoomInfoManager.getInstance().isWhiteStyle());
        RoomInfoManager.getInstance().setLiveDetail(live("{\"id\":601,\"style_config\":{\"page_skin\":\"black\"}}"));
        assertFalse(RoomInfoManager.getInstance().isWhiteStyle());
    }

    @Test
    public void aViewerWhoseCertificationTheLiveDoesNotListIsStoppedWithItsMessage() {
        LiveDetailNewBean limited = live("{\"id\":603,\"watch_limit\":{\"msg\":\"本直播仅限已认证医生观看\",\"conditions\":{\"certify_status\":[\"passed\"]}}}");
        LiveDetailNewBean open = live("{\"id\":601}");

        // A guest whose key is "default" is let into the limited live, as is a non-guest with
        // "passed", which is the one status in the live's certify_status list; the open live has
        // no watch_limit. None of these shows a dialog.
        user("default", true);
        assertFalse(RoomInfoManager.getInstance().isLimit(activity, limited));
        user("passed", false);
        assertFalse(RoomInfoManager.getInstance().isLimit(activity, limited));
        assertFalse(RoomInfoManager.getInstance().isLimit(activity, open));
        assertEquals(null, ShadowDialog.getLatestDialog());

        // A "failed" certification is refused even on the open live, with the fixed message rather
        // than any live's msg. A non-guest with "default" is refused from the limited live with
        // that live's own msg. The dialog's button finishes the activity.
        user("failed", false);
        assertTrue(RoomInfoManager.getInstance().isLimit(activity, open));
        assertEquals("请先通过实名验证", text(dialog(), R.id.tv_content));
        user("default", false);
        assertTrue(RoomInfoManager.getInstance().isLimit(activity, limited));
        assertEquals("本直播仅限已认证医生观看", text(dialog(), R.id.tv_content));
        click(dialog(), "确定");
        assertTrue(activity.isFinishing());
    }
}
