/*
 * Robolectric tests of the main screen, with a stored login and an IM user logging in. They cover
 * switching tabs and the exit prompt, the customer-service menu, an incoming IM message, a session
 * ended elsewhere, and connectivity changes passed on to React pages. setUp builds and settles a
 * new MainActivity for each test. The helpers read its fragments in fragment-manager order, click
 * tabs inside the tab bar's first child, and read private fields by reflection where the screen
 * offers no accessor.
 */
package com.telteria.auditdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.waitFor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telteria.auditdoctor.common.ui.WebViewActivity;
import com.telteria.auditdoctor.ui.CenterActivity;
import com.telteria.auditdoctor.ui.MainActivity;
import com.telteria.servicemanager.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.start(true);
        // The login callback does nothing, and the screen is built right after without waiting for
        // the login to finish.
        EMClient.getInstance().login("d_10001", "pwd", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.settle();
    }

    /**
     * The index follows the fragment manager's list, which these tests treat as tab order; index 1
     * is the tab the new-message popup switches to.
     */
    private Fragment fragment(int index) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(index);
    }

    private void selectTab(int position) {
        // The tab views sit inside the first child of the commontab view, so a position is a tab
        // index counted from 0.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.commontab)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        Ui.settle();
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(activity);
    }

    @Test
    public void threeTabsSwitchAndBackAsksToExit() {
        // All three fragments exist from the start with only the first shown. A switch hides the
        // previous fragment rather than removing it, which is why fragment(0) is still found
        // afterwards.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        assertFalse(fragment(0).isHidden());
        selectTab(1);
        assertTrue(fragment(0).isHidden());
        assertFalse(fragment(1).isHidden());
        // The floating service button is hidden while the second tab is showing.
        assertEquals(View.GONE, activity.findViewById(R.id.imLayout).getVisibility());
        selectTab(2);
        assertFalse(fragment(2).isHidden());
        assertTrue(fragment(1).isHidden());

        // Back does not leave at once: it shows an AlertDialog, and only its positive button
        // finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceButtonOpensOnlineServiceAndThePhoneSheetDials() throws Exception {
        // CALL_PHONE is granted up front, so tapping a phone row starts an ACTION_CALL intent
        // instead of a permission request.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.imLayout).performClick();
        PopupWindow menu = field("popWindow");
        assertTrue(menu.isShowing());
        Ui.settle();
        menu.getContentView().findViewById(R.id.tocontact_layout).performClick();
        Intent service = AppTestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("isCustomor", false));

        Ui.settle();
        menu.getContentView().findViewById(R.id.tophone_layout).performClick();
        // Tapping the phone row fills the phoneList recycler; its first row holds the number the
        // call URI must contain.
        RecyclerView phones = field("phoneList");
        Ui.clickRow(phones, 0);
        Intent call = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getData().toString().contains("02100000000"));
    }

    @Test
    public void anIncomingMessageBehindAnotherTabAsksTheBackendAndOffersTheMessageTab() throws Exception {
        // The message goes from another user to the logged-in doctor while the first tab is
        // showing. The screen asks the backend before offering the popup, so the test waits for it
        // to show.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("p_20002");
        message.setTo("d_10001");
        message.addBody(new EMTextMessageBody("医生您好"));
        EMClient.getInstance().chatManager().receiveMessages(message);
        PopupWindow pop = field("newMessagePop");
        waitFor(pop::isShowing);

        // The popup's check button closes it and shows fragment 1, hiding the first tab.
        pop.getContentView().findViewById(R.id.new_message_pop_check).performClick();
        Ui.settle();
        assertFalse(pop.isShowing());
        assertFalse(fragment(1).isHidden());
        assertTrue(fragment(0).isHidden());
    }

    @Test
    public void aSessionEndedElsewhereShowsLoginLostAndLogsOut() {
        // 206 is the disconnect code this test uses for a session ended elsewhere, and the screen
        // answers with its login-lost dialog.
        EMClient.getInstance().receiveDisconnect(206);
        Ui.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录断开", ((TextView) dialog.findViewById(com.telteria.servicemanager.R.id.logout_title)).getText().toString());
        // Confirming must clear the stored token, start CenterActivity and finish the main screen,
        // all before the click returns.
        dialog.findViewById(com.telteria.servicemanager.R.id.logout_positive).performClick();
        assertEquals("", SpUtils.getInstance().getString("token", ""));
        assertEquals(CenterActivity.class.getName(), AppTestSupport.nextStartedClass());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aConnectivityChangeIsPassedToTheReactPages() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        // React pages get native events as local broadcasts with this action. The receiver keeps
        // only those whose filter-name extra is ReceiveRefreshKey and records their JSON content
        // in a list that the polling test reads while the receiver fills it.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("ReceiveRefreshKey".equals(intent.getStringExtra("RN_KIT_BROADCAST_NATIVE_FILTER_NAME"))) {
                    events.add(intent.getStringExtra("RN_KIT_BROADCAST_NATIVE_CONTENT"));
                }
            }
        }, new IntentFilter("RN_KIT_BROADCAST_NATIVE_NAME_001"));
        // A plain connectivity-change broadcast is enough for the screen to emit an internet
        // event.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> !events.isEmpty());
        JSONObject event = new JSONObject(events.get(0));
        assertEquals("internet", event.getString("tag"));
        // The message must match the isResult flag either way, so the check holds whatever
        // connectivity the test environment reports.
        assertEquals(event.getBoolean("isResult") ? "当前网络连接正常" : "当前网络不可用", event.getString("msg"));
    }
}
