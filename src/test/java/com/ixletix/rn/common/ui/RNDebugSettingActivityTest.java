/*
 * Checks the debug setting screen. Each empty field is refused with its own toast, and no activity
 * starts. Filled fields open the page in RNActivity, with the bundle loaded from a development
 * server played here by a local HttpServer. The host reports a test environment before the screen
 * is built. tearDown removes DebugBundle's debug host, so it does not carry into the next test.
 */
package com.ixletix.rn.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;

import android.app.Application;
import android.widget.EditText;

import com.ixletix.rn.RNTestHost;
import com.ixletix.rn.common.R;
import com.ixletix.rn.common.manager.ALHReactDebugHostManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RNDebugSettingActivityTest {
    private RNTestHost host;
    private RNDebugSettingActivity activity;

    @Before
    public void setUp() {
        TestSupport.initRouter();
        host = RNTestHost.start();
        // Set before the activity is built, so isTestEnv returns true from its first call.
        host.testEnv = true;
        activity = Robolectric.buildActivity(RNDebugSettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ALHReactDebugHostManager.getInstance().remove("DebugBundle");
    }

    /**
     * Writes the three fields and presses the start button, as a user would.
     */
    private void fill(String plugin, String component, String ipPort) {
        ((EditText) activity.findViewById(R.id.debug_plugin_name)).setText(plugin);
        ((EditText) activity.findViewById(R.id.debug_component_name)).setText(component);
        ((EditText) activity.findViewById(R.id.debug_plugin_ip)).setText(ipPort);
        activity.findViewById(R.id.rn_debug_setting_and_start).performClick();
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Each case leaves exactly one field empty; plug-in name, address and component each have
        // their own toast, and none of the three starts an activity.
        fill("", "Index", "127.0.0.1:8081");
        assertEquals("请输入插件名称", ShadowToast.getTextOfLatestToast());
        fill("DebugBundle", "Index", "");
        assertEquals("请输入IP和端口", ShadowToast.getTextOfLatestToast());
        fill("DebugBundle", "", "127.0.0.1:8081");
        assertEquals("请打开页面名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
    }

    @Test
    public void filledFieldsOpenThePageFromTheDevelopmentServer() throws Exception {
        // The developer's machine, serving the bundle as the React Native packager does.
        HttpServer packager = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Answers /index.bundle with status 200 and a fixed body. Port 0 lets the system choose a
        // free port, which is read back below.
        packager.createContext("/index.bundle", exchange -> {
            byte[] bundle = "// DebugBundle from the packager".getBytes();
            exchange.sendResponseHeaders(200, bundle.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bundle);
            }
        });
        packager.start();
        try {
            // The address is built from the port the server actually got.
            String ipPort = "127.0.0.1:" + packager.getAddress().getPort();
            fill("DebugBundle", "Home", ipPort);

            RNActivity page = host.launch(RNActivity.class).get();
            host.waitFor(() -> !RNTestHost.shown(page.getWindow().getDecorView()).isEmpty());
            // The bundle shown is the packager's URL for Android, built from the entered address.
            assertTrue(RNTestHost.shown(page.getWindow().getDecorView())
                    .startsWith("Home\nhttp://" + ipPort + "/index.bundle?platform=android"));
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            packager.stop(0);
        }
    }
}
