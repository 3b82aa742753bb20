/*
 * Robolectric test of the settings screen: it shows the app version, the agreement and privacy
 * rows start the web screen with title and content extras, and confirming logout reaches the
 * MineBackApi provider. setUp registers the provider and the web screen routes before the activity
 * is built, so the clicks have somewhere to go. RouteStandIns.calls collects the provider calls
 * the logout produces.
 */
package com.telteria.mydoctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;
import static testsupport.Ui.settle;
import static testsupport.Ui.text;

import android.content.Intent;
import android.widget.PopupWindow;

import com.telteria.mydoctor.R;
import com.telteria.servicemanager.interfaceapi.MineBackApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

import testsupport.RouteStandIns;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        Ui.start();
        RouteStandIns.provider("/MineBackImpl/MineBackImpl", MineBackApi.class);
        RouteStandIns.screen("/WebActivity/WebActivity");
    }

    @Test
    public void showsTheVersionOpensAgreementAndPrivacyAndLogsOut() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals("2.2.0", text(activity.getWindow().getDecorView(), R.id.tv_version));

        activity.findViewById(R.id.ll_agreement).performClick();
        // The start is asynchronous. peek waits without consuming, while get consumes, so the
        // privacy click is then checked against its own intent.
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent agreement = app.getNextStartedActivity();
        assertEquals("医生注册协议", agreement.getStringExtra("title"));
        // The agreement content is passed as HTML in the url extra, with ishtml set to true.
        assertTrue(agreement.getStringExtra("url").startsWith("<p>欢迎注册成为平台医生。"));
        assertTrue(agreement.getBooleanExtra("ishtml", false));
        activity.findViewById(R.id.ll_privacy).performClick();
        waitFor(() -> app.peekNextStartedActivity() != null);
        assertEquals("法律声明及隐私权政策", app.getNextStartedActivity().getStringExtra("title"));

        activity.findViewById(R.id.tv_logout).performClick();
        // The latest popup is the logout confirmation; clicking its logout view and settling lets
        // the provider call arrive.
        PopupWindow logout = app.getLatestPopupWindow();
        assertTrue(logout.isShowing());
        logout.getContentView().findViewById(R.id.logout).performClick();
        settle();
        // Exactly one provider call, onCancelLogout, must be recorded.
        assertEquals(Arrays.asList("onCancelLogout"), RouteStandIns.calls);
    }
}
