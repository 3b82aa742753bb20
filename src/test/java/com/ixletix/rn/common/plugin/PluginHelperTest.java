/*
 * Checks PluginHelper's decision on whether a published plug-in version is worth downloading, and
 * that the plug-in profile in the assets is imported only when the saved app version differs. The
 * kit is started through RNTestHost, which waits until LoginDoctorBundle reaches version 1.
 */
package com.ixletix.rn.common.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.app;

import com.ixletix.rn.RNTestHost;
import com.ixletix.rn.common.network.utils.SharePreferenceUtils;
import com.ixletix.rn.kit.RNKitManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginHelperTest {
    private RNTestHost host;

    @Before
    public void setUp() {
        host = RNTestHost.start();
    }

    /**
     * Builds a LoginDoctorBundle record from its version and its app-version range.
     */
    private static PluginInformation login(long version, long minApp, long maxApp) throws Exception {
        return PluginInformation.deserialize("{\"pluginName\":\"LoginDoctorBundle\",\"pluginVersion\":" + version
                + ",\"miniAppVersion\":" + minApp + ",\"maxAppVersion\":" + maxApp + "}");
    }

    @Test
    public void onlyANewerVersionForThisAppVersionIsDownloaded() throws Exception {
        // The app is 20200 and has version 1 from its assets.
        assertTrue(PluginHelper.INSTANCE.checkIsLastVersion(login(2, 20000, 0)));
        // Traces with app 20200 and installed version 1: 2 within 20200..20200 is taken. Version 1
        // is not newer. A minimum of 20300 is above the app, and a maximum of 20100 is below it,
        // so both are refused. The first case shows a maximum of 0 does not block.
        assertTrue(PluginHelper.INSTANCE.checkIsLastVersion(login(2, 20200, 20200)));
        assertFalse(PluginHelper.INSTANCE.checkIsLastVersion(login(1, 0, 0)));
        assertFalse(PluginHelper.INSTANCE.checkIsLastVersion(login(2, 20300, 0)));
        assertFalse(PluginHelper.INSTANCE.checkIsLastVersion(login(2, 0, 20100)));
    }

    @Test
    public void assetProfileIsImportedOncePerAppVersion() throws Exception {
        // With only the plug-in's own preferences cleared, a new kitInit does not re-import it,
        // since its version stays -1; the sleep gives background work time to change that if it
        // were going to.
        SharePreferenceUtils.edit(app(), "LoginDoctorBundle").clear().commit();
        RNKitManager.INSTANCE.kitInit(host);
        Thread.sleep(300);
        assertEquals(-1, PluginHelper.INSTANCE.getPluginVersion("LoginDoctorBundle"));

        // Recording an app version of 20100, not 20200, makes the next kitInit import the asset
        // profile again, bringing the version back to 1.
        SharePreferenceUtils.edit(app(), ParseLocalPlugin.RN_COMMON_PLUGIN_INFO).putLong("appVersion", 20100).commit();
        PluginInformation.setBasicDir(null);
        RNKitManager.INSTANCE.kitInit(host);
        host.waitFor(() -> PluginHelper.INSTANCE.getPluginVersion("LoginDoctorBundle") == 1);
        // the saved path is under the plug-in folder, set before the import starts
        assertEquals(app().getExternalFilesDir("plugin") + "/LoginDoctorBundle/1/",
                SharePreferenceUtils.getPreference(app(), "LoginDoctorBundle").getString(RNPluginFieldKey.FILE_PATH, null));
    }
}
