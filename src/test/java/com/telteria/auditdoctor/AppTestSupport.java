/*
 * Shared reset for the app-level tests: start puts the backend, the router, the preferences, the
 * IM client and the started-activity queue into a known state, with or without a login. The two
 * next-started helpers read that queue one intent at a time.
 */
package com.telteria.auditdoctor;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;

import android.app.Application;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.telteria.servicemanager.utils.SpUtils;

import testsupport.TestSupport;

/** The app's state for a test: the stub backend, a fresh router, the IM, and a stored login or none. */
class AppTestSupport {

    static void start(boolean loggedIn) {
        TestSupport.useBackend();
        TestSupport.initRouter();
        SpUtils.getInstance().removeAll();
        EMClient.getInstance().init(app(), new EMOptions());
        EMClient.getInstance().logout(true, null);
        if (loggedIn) {
            SpUtils.getInstance().save("token", backend().store().login("10001"));
            SpUtils.getInstance().save("mobile", "13800000001");
        }
        // Cleared last so that activities started during the reset are not taken as the test's
        // first navigation.
        shadowOf((Application) app()).clearNextStartedActivities();
    }

    static Intent nextStarted() {
        return shadowOf((Application) app()).getNextStartedActivity();
    }

    static String nextStartedClass() {
        Intent intent = nextStarted();
        // Null means nothing more was started. Otherwise the entry is consumed, so a second call
        // returns the following one.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
