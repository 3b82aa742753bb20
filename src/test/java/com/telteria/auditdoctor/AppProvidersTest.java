/*
 * Runs the app with a fake backend and checks the features reached through its providers. These
 * are: mine-tab entries opening React pages through the plug-in upgrade screen; logout clearing
 * the token and IM session and returning to CenterActivity; token failures on two network stacks;
 * React page tracking and voice playback; and push-link dispatch. Tests take the backend's last
 * logout request before acting and compare it by identity afterwards, which tells whether a new
 * logout reached the server.
 */
package com.telteria.auditdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ixdavo.mediaplayer.media.MediaManager;
import com.ixletix.rn.common.ui.RNActivity;
import com.ixletix.rn.common.ui.RNPluginUpgradeActivity;
import com.telteria.auditdoctor.ui.CenterActivity;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.live.ui.live.activity.LiveCreatedStatusActivity;
import com.telteria.meeting.ui.activity.MeetingProtocolActivity;
import com.telteria.mydoctor.activity.MyDoctorActivity;
import com.telteria.mydoctor.activity.SettingActivity;
import com.telteria.servicemanager.interfaceapi.HomeBackApi;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.ActivityManagerUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import testsupport.Ui;

/** The app's providers as the tabs, the kit and the network layers reach them through the router. */
@RunWith(RobolectricTestRunner.class)
public class AppProvidersTest {
    /**
     * Backend path of the server-side logout request.
     */
    private static final String LOGOUT = "/passport/nsLoginApi/logout";

    private static void imLogin() {
        // Logs the IM client in, so the logout test can see that session end. The callbacks are
        // empty because only isLoggedInBefore is checked later.
        EMClient.getInstance().login("d_10001", "pwd", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    @Test
    public void mineEntriesOpenTheirReactPagesAndLogoutEndsTheSessionEverywhere() {
        AppTestSupport.start(true);
        Object lastLogout = backend().lastRequest(LOGOUT);
        imLogin();

        View view = Robolectric.buildActivity(MyDoctorActivity.class).setup().get().getWindow().getDecorView();
        RecyclerView menu = view.findViewById(com.telteria.mydoctor.R.id.user_info_recycler);
        // The menu fills asynchronously; it must hold nine rows before the last one, index 8, is
        // clicked.
        waitFor(() -> menu.getAdapter().getItemCount() == 9);
        Ui.settle();
        Ui.clickRow(menu, 8);
        // the plug-in is not on the device yet: the kit fetches it before the page opens
        Intent page = AppTestSupport.nextStarted();
        assertEquals(RNPluginUpgradeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("MyDoctorBundle", page.getStringExtra("plugin_id"));
        // The page to open once the plug-in is fetched travels as a scheme JSON that names the
        // component.
        assertTrue(page.getStringExtra("next_action_scheme").contains("\"componentName\":\"HelpAndBackPage\""));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.telteria.mydoctor.R.id.tv_logout).performClick();
        // The logout confirmation is a popup, taken as the latest popup window from the
        // application shadow.
        PopupWindow logout = shadowOf((Application) app()).getLatestPopupWindow();
        logout.getContentView().findViewById(com.telteria.mydoctor.R.id.logout).performClick();
        // Token clearing and the server logout finish asynchronously, so each is waited for on its
        // own.
        waitFor(() -> SpUtils.getInstance().getString("token", "").isEmpty());
        waitFor(() -> backend().lastRequest(LOGOUT) != lastLogout);
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        Intent center = AppTestSupport.nextStarted();
        assertEquals(CenterActivity.class.getName(), center.getComponent().getClassName());
        assertTrue(center.getBooleanExtra("isLogout", false));
    }

    @Test
    public void anUnknownTokenLogsOutLocallyWithoutAskingTheServer() throws Exception {
        AppTestSupport.start(true);
        Object lastLogout = backend().lastRequest(LOGOUT);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Posts with a token of "expired" through the NetWorkUtils stack; the callbacks are not
        // checked.
        NetWorkUtils.initNetWorkUtils(activity).post(DevicesUtils.getCurrentUrl() + "/apivbp/api/doctor/account/get",
                new JSONObject().put("token", "expired"), new NetWorkCallBack() {
            @Override public void onSuccess(String response, int code) { }
            @Override public void onException(Exception e) { }
            @Override public void onFailure(String message) { }
        });
        // The failure finishes the calling activity, shows a re-login toast, clears the token and
        // starts CenterActivity.
        waitFor(activity::isFinishing);
        assertEquals("系统异常，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtils.getInstance().getString("token", ""));
        assertEquals(CenterActivity.class.getName(), AppTestSupport.nextStartedClass());
        // The same logout object as before means this path logged out locally and sent nothing to
        // the server.
        assertSame(lastLogout, backend().lastRequest(LOGOUT));
    }

    @Test
    public void aReactPageIsTrackedKeepsBackOnTheIndexAndPlaysVoices() {
        AppTestSupport.start(true);
        Intent intent = RNActivity.getIntent(app(), RNActivity.class, "LoginDoctorBundle", "index", "Index", null);
        ActivityController<RNActivity> controller = Robolectric.buildActivity(RNActivity.class, intent).setup();
        RNActivity page = controller.get();
        // ActivityManagerUtils has the React page as its latest activity once setup completes.
        assertSame(page, ActivityManagerUtils.getLastestActivity());
        // A true result means the page consumed the back key instead of leaving the handling to
        // the system.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        String voice = DevicesUtils.getCurrentUrl() + "/oss/voice/1.mp3";
        // The shadow media player is given a 4000 ms clip for this URL so playback can start. The
        // second URL is set to throw, so its failure shows a toast instead.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(4_000, 0));
        page.mediaPlay(voice);
        Ui.settle();
        assertTrue(MediaManager.isPlaying());
        String broken = DevicesUtils.getCurrentUrl() + "/oss/voice/2.mp3";
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new IOException("unreadable"));
        page.mediaPlay(broken);
        assertEquals("语音播放出错", ShadowToast.getTextOfLatestToast());

        controller.pause().stop().destroy();
        // After destroy the page is no longer the tracked latest activity.
        assertFalse(ActivityManagerUtils.getLastestActivity() == page);
    }

    @Test
    public void pushLinksOpenLivesMeetingsOrReactPagesAndOthersNothing() throws Exception {
        AppTestSupport.start(true);
        // The home provider is looked up by route path and cast to its interface.
        HomeBackApi home = (HomeBackApi) ARouter.getInstance().build("/HomeOnClickImpl/HomeOnClickImpl").navigation();
        // type=1 opens the meeting screen with id as meetingId, and type=0 opens the live screen
        // with id as roomId.
        home.dealPushMessage(app(), "imdt://app/push/jumpToLive?type=1&id=185");
        Intent meeting = AppTestSupport.nextStarted();
        assertEquals(MeetingProtocolActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(185, meeting.getIntExtra("meetingId", 0));
        home.dealPushMessage(app(), "imdt://app/push/jumpToLive?type=0&id=301");
        Intent live = AppTestSupport.nextStarted();
        assertEquals(LiveCreatedStatusActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(301, live.getIntExtra("roomId", 0));

        JSONObject content = new JSONObject().put("pluginId", "LoginDoctorBundle").put("moduleId", "index").put("componentName", "Index");
        // An rn_openpage link carries the page JSON in its content parameter and opens that React
        // page.
        home.dealPushMessage(app(), "alsk://rn_openpage?content=" + content);
        Intent page = AppTestSupport.nextStarted();
        assertEquals("Index", page.getStringExtra("intent_key_component_name"));

        home.dealPushMessage(app(), "com.auditdoctor.scheme://push?type=message&id=5012");
        // A scheme the provider does not handle starts no activity, so nextStarted returns null.
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void anExpiredTokenOnALiveRequestLogsOutThroughTheApp() {
        AppTestSupport.start(true);
        // This test goes through HttpUtils from MCBase instead of NetWorkUtils, so MCBase is set
        // up here.
        MCBase.init((Application) app());
        SpUtils.getInstance().save("token", "expired");
        Object lastLogout = backend().lastRequest(LOGOUT);
        Robolectric.buildActivity(SettingActivity.class).setup();
        HttpUtils.get("/apivbp/api/doctor/account/get", new HttpCallback<String>() {
            @Override public void onSuccess(String result, int code) { }
            @Override public void onFailure(String error, int code) { }
        });
        // Unlike the NetWorkUtils case, this path sends the logout to the server before returning
        // to CenterActivity.
        waitFor(() -> backend().lastRequest(LOGOUT) != lastLogout);
        waitFor(() -> CenterActivity.class.getName().equals(AppTestSupport.nextStartedClass()));
        assertEquals("", SpUtils.getInstance().getString("token", ""));
    }
}
