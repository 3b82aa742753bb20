/*
 * Drives plug-in download end to end against the stub backend. Opening a page of a plug-in that is
 * not installed starts RNPluginUpgradeActivity, and ALHPluginDownloadService together with
 * FileDownloader's service fetches, checks and installs the zip before the page opens in
 * RNActivity. setUp registers the router, starts the kit through RNTestHost and serves both
 * services, so the app's binds and starts reach them. tearDown destroys the services and
 * disconnects their clients. The failure cases change one field of the published record in the
 * backend store and put it back afterwards.
 */
package com.ixletix.rn.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixletix.rn.RNTestHost;
import com.ixletix.rn.common.R;
import com.ixletix.rn.common.plugin.PluginHelper;
import com.ixletix.rn.common.plugin.PluginInformation;
import com.ixletix.rn.common.router.RNSchemeExecute;
import com.ixletix.rn.common.ui.RNActivity;
import com.ixletix.rn.common.ui.RNPluginUpgradeActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PluginDownloadTest {
    /**
     * MyDoctorBundle is not installed when the kit starts, so opening this page has to pass
     * through the upgrade screen.
     */
    private static final String PAGE = "{\"pluginId\":\"MyDoctorBundle\",\"moduleId\":\"index\",\"componentName\":\"MyTaskPage\"}";
    private RNTestHost host;

    @Before
    public void setUp() {
        TestSupport.initRouter();
        host = RNTestHost.start();
        // Served before any test opens a page, since starts asked for before serve() go
        // unanswered.
        host.serve(ALHPluginDownloadService.class, FileDownloadService.SharedMainProcessService.class);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Finds the plug-in's record in the backend store's rnPlugins array by pluginId, throwing an
     * AssertionError naming the id if it is absent; failsWhenPublishedWith edits the returned
     * object in place and restores it.
     */
    private static JsonObject published(String pluginId) {
        for (JsonElement e : backend().store().array("rnPlugins")) {
            if (e.getAsJsonObject().get("pluginId").getAsString().equals(pluginId)) return e.getAsJsonObject();
        }
        throw new AssertionError(pluginId);
    }

    /**
     * host.launch asserts that the activity openPage started is the upgrade screen, then builds
     * and resumes it.
     */
    private RNPluginUpgradeActivity openMissingPlugin() {
        RNSchemeExecute.getInstance().openPage(app(), PAGE);
        return host.launch(RNPluginUpgradeActivity.class).get();
    }

    @Test
    public void downloadsNewerPluginThenOpensItsPage() throws Exception {
        // A version 2 folder is made beforehand so the test can check that installing version 3
        // removes it.
        File older = new File(PluginInformation.getPluginPath("MyDoctorBundle", 2L));
        older.mkdirs();

        RNPluginUpgradeActivity upgrade = openMissingPlugin();
        // The upgrade screen finishes itself once the download is installed, so this waits out the
        // whole download.
        host.waitFor(upgrade::isFinishing);

        assertEquals("100%", ((TextView) upgrade.findViewById(R.id.tv_progressdes)).getText().toString());
        // The appId RNTestHost reports, "2", reaches the list request. LoginDoctorBundle's zip is
        // never fetched, because start() already waited for its version 1.
        assertEquals("2", backend().lastRequest("/rn/plugin/list").query.get("appId"));
        assertNull(backend().lastRequest("/rn/plugin/file/LoginDoctorBundle-1.zip"));
        // The list gives MyDoctorBundle version 3: its bundle is unpacked into the version 3
        // folder and the version 2 folder is deleted.
        assertEquals(3, PluginHelper.INSTANCE.getPluginVersion("MyDoctorBundle"));
        File folder = new File(PluginInformation.getPluginPath("MyDoctorBundle", 3L));
        assertTrue(new File(folder, "index.jsbundle").isFile());
        assertFalse(older.exists());

        // After the upgrade finishes, the app has started RNActivity for PAGE; the shown text
        // begins with the component and the downloaded bundle's path.
        RNActivity page = host.launch(RNActivity.class).get();
        host.waitFor(() -> !RNTestHost.shown(page.getWindow().getDecorView()).isEmpty());
        assertTrue(RNTestHost.shown(page.getWindow().getDecorView())
                .startsWith("MyTaskPage\n" + new File(folder, "index.jsbundle").getPath()));
    }

    @Test
    public void theOpenScreenFollowsANewRequestForAnotherPlugin() {
        // Two starts for different plug-ins; the second intent is delivered to the open screen
        // through newIntent rather than as a new activity.
        RNPluginUpgradeActivity.start(app(), "HomeDoctorBundle", PAGE, "");
        ActivityController<RNPluginUpgradeActivity> screen = host.launch(RNPluginUpgradeActivity.class);
        RNPluginUpgradeActivity.start(app(), "MineDoctorBundle", PAGE, "");
        screen.newIntent(shadowOf((Application) app()).getNextStartedActivity());

        // Progress for MineDoctorBundle, the plug-in of the newer intent, is shown as "40%";
        // idling lets any main-looper work from the listener run before the text is read.
        screen.get().new ReactNativePluginDownloadListener().onDownloading("MineDoctorBundle", 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40%", ((TextView) screen.get().findViewById(R.id.tv_progressdes)).getText().toString());
    }

    @Test
    public void appUpdateWithNoScreenStopsTheServiceOnceDone() {
        List<ALHPluginDownloadService> service = new ArrayList<>();
        // The connection keeps the service instance taken from the binder that RNTestHost.serve
        // registered for this intent.
        app().bindService(new Intent(app(), ALHPluginDownloadService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service.add(((ALHPluginDownloadService.Binder) binder).getService());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_NOT_FOREGROUND);
        // The app's own update at start: every published plug-in, with no screen listening.
        RNPluginDownloadManager.INSTANCE.connect(app(), "", null);
        // The list is filled only once the looper delivers the bind; waitFor runs starts and idles
        // before each check, so get(0) is not read before that happens.
        host.waitFor(() -> shadowOf(service.get(0)).isStoppedBySelf());
        assertEquals(3, PluginHelper.INSTANCE.getPluginVersion("MyDoctorBundle"));
    }

    /** The plug-in is published with one field wrong: the page is not opened, and the user is told. */
    private void failsWhenPublishedWith(String field, String value) {
        JsonObject plugin = published("MyDoctorBundle");
        // The published value is kept so the finally block can put it back.
        String published = plugin.get(field).getAsString();
        plugin.addProperty(field, value);
        try {
            RNPluginUpgradeActivity upgrade = openMissingPlugin();
            // The upgrade screen stays open and the version stays -1, so nothing was installed.
            host.waitFor(() -> "下载插件失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(upgrade.isFinishing());
            assertEquals(-1, PluginHelper.INSTANCE.getPluginVersion("MyDoctorBundle"));
        } finally {
            // Restored in finally, so the store holds the published value again even when an
            // assertion fails.
            plugin.addProperty(field, published);
        }
    }

    @Test
    public void badMd5ShowsDownloadFailed() {
        // An md5 that is not the zip's own, so the downloaded file fails its check.
        failsWhenPublishedWith("md5", "0123456789abcdef0123456789abcdef");
    }

    @Test
    public void failedDownloadShowsDownloadFailed() {
        // Points the download at MyDoctorBundle-9.zip, so the download itself fails, as the test's
        // name expects.
        failsWhenPublishedWith("url", "/rn/plugin/file/MyDoctorBundle-9.zip");
    }
}
