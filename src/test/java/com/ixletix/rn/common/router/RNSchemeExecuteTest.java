package com.ixletix.rn.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;

import android.app.Application;
import android.content.Intent;

import com.ixletix.rn.RNTestHost;
import com.ixletix.rn.common.plugin.PluginHelper;
import com.ixletix.rn.common.plugin.PluginInformation;
import com.ixletix.rn.common.ui.RNActivity;
import com.ixletix.rn.common.ui.RNPluginUpgradeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RNSchemeExecuteTest {
    private RNTestHost host;

    @Before
    public void setUp() {
        TestSupport.initRouter();
        host = RNTestHost.start();
    }

    /**
     * Params are put as a string holding JSON, yet the shown props still carry doctorId as a
     * field, so string params are read back as JSON.
     */
    private static String page(String pluginId, String componentName) throws Exception {
        return new JSONObject().put("pluginId", pluginId).put("moduleId", "index").put("componentName", componentName)
                .put("params", new JSONObject().put("doctorId", "10001").toString()).toString();
    }

    @Test
    public void schemeOpensAssetPluginInRNActivity() throws Exception {
        RNSchemeExecute.getInstance().openPage(app(), "alsk://rn_openpage?content=" + page("LoginDoctorBundle", "Index"));

        // The shown text is "component\nbundle\nprops". The third line holds the props: the
        // params' doctorId and the activity's pageTag, which starts with the plug-in id and
        // component joined by underscores.
        RNActivity activity = host.launch(RNActivity.class).get();
        host.waitFor(() -> !RNTestHost.shown(activity.getWindow().getDecorView()).isEmpty());
        String shown = RNTestHost.shown(activity.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("Index\nassets://LoginDoctorBundle/index.jsbundle\n"));
        JSONObject props = new JSONObject(shown.split("\n")[2]);
        assertEquals("10001", props.getString("doctorId"));
        assertEquals(activity.getPageTag(), props.getString("pageTag"));
        assertTrue(activity.getPageTag().startsWith("LoginDoctorBundle_Index_"));
    }

    @Test
    public void plainJsonOpensDownloadedPluginFromItsFolder() throws Exception {
        // A version 3 folder with a bundle is written and its record saved, so version 3 counts as
        // installed and no download starts.
        File folder = new File(PluginInformation.getPluginPath("MyDoctorBundle", 3L));
        new File(folder, "packets").mkdirs();
        Files.write(new File(folder, "index.jsbundle").toPath(), "// MyDoctorBundle 3".getBytes());
        PluginInformation downloaded = PluginInformation.deserialize(
                "{\"pluginName\":\"MyDoctorBundle\",\"pluginVersion\":3,\"url\":\"/rn/plugin/file/MyDoctorBundle-3.zip\"}");
        PluginHelper.INSTANCE.savePluginInfo(app(), downloaded);

        RNSchemeExecute.getInstance().openPage(app(), page("MyDoctorBundle", "MyTaskPage"));

        RNActivity activity = host.launch(RNActivity.class).get();
        host.waitFor(() -> !RNTestHost.shown(activity.getWindow().getDecorView()).isEmpty());
        assertTrue(RNTestHost.shown(activity.getWindow().getDecorView())
                .startsWith("MyTaskPage\n" + new File(folder, "index.jsbundle").getPath() + "\n"));
    }

    @Test
    public void missingPluginOpensUpgradeScreen() throws Exception {
        String content = page("MyDoctorBundle", "MyTaskPage");
        // MyDoctorBundle is not installed, so the next started activity is the upgrade screen,
        // carrying the plug-in id and the content without the scheme prefix.
        RNSchemeExecute.getInstance().openPage(app(), "alsk://rn_openpage?content=" + content);

        Intent intent = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(RNPluginUpgradeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MyDoctorBundle", intent.getStringExtra("plugin_id"));
        assertEquals(content, intent.getStringExtra("next_action_scheme"));
    }
}
