/*
 * Checks two plug-in utilities. RNDebugUtils turns a debug-host JSON record into a model only when
 * the test host is flagged as a test environment. ZipFileUtil unpacks a plug-in archive and
 * reports its status through a callback.
 */
package com.ixletix.rn.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.app;

import com.ixletix.rn.RNTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void debugHostIsReadOnlyInTestEnvironmentAndUsedOnlyWhenEnabled() {
        RNTestHost host = RNTestHost.start();
        String enabled = "{\"host\":\"192.168.3.166\",\"status\":0,\"pluginId\":\"audio-rn\"}";
        // testEnv is still false right after start, so even a complete record yields null.
        assertNull(RNDebugUtils.deserialize(app(), enabled));

        host.testEnv = true;
        RNDebugUtils.RNDebugModel model = RNDebugUtils.deserialize(app(), enabled);
        // A host given without a port gets 8081 appended, while one with a port keeps it. Status 0
        // counts as enabled, and a record without a host is rejected.
        assertEquals("192.168.3.166:8081", model.ipPort);
        assertTrue(model.isEnable);
        assertEquals("10.0.0.2:9000", RNDebugUtils.deserialize(app(), "{\"host\":\"10.0.0.2:9000\",\"pluginId\":\"audio-rn\"}").ipPort);
        assertNull(RNDebugUtils.deserialize(app(), "{\"status\":0,\"pluginId\":\"audio-rn\"}"));

        RNDebugUtils.setDebugStatus(app(), model);
        assertEquals("192.168.3.166:8081", RNDebugUtils.getDebugIp(app(), "audio-rn"));
        // Saving the same plug-in again with status 1 disables it, so getDebugIp then returns an
        // empty string rather than the stored address.
        RNDebugUtils.setDebugStatus(app(), RNDebugUtils.deserialize(app(), enabled.replace("\"status\":0", "\"status\":1")));
        assertEquals("", RNDebugUtils.getDebugIp(app(), "audio-rn"));
    }

    @Test
    public void unzipSkipsEntriesOutsideTheTargetFolder() throws Exception {
        File zip = new File(app().getCacheDir(), "plugin.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The "../" entry would resolve to the parent of the target folder. The test expects
            // it not to be written there, while the two normal entries are.
            for (String name : new String[]{"index.jsbundle", "../outside.txt", "img/a.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
                out.closeEntry();
            }
        }
        File target = new File(app().getCacheDir(), "plugin/3");
        AtomicInteger status = new AtomicInteger(-1);

        // The status is held in an AtomicInteger and waited for, because the callback may arrive
        // after the call returns and on another thread.
        ZipFileUtil.unzipFile(zip, target.getPath(), (state, progress) -> status.set(state));

        TestSupport.waitFor(() -> status.get() == ZipFileUtil.UnZipProgress.STATUS_COMPLETE);
        assertEquals("index.jsbundle", new String(Files.readAllBytes(new File(target, "index.jsbundle").toPath())));
        assertTrue(new File(target, "img/a.png").isFile());
        assertFalse(new File(target.getParentFile(), "outside.txt").exists());
    }
}
