/*
 * Starts the test host and checks what kit initialisation left behind. Module names from
 * RNReactModulesPackage go into a TreeSet, so the assertion compares one sorted, duplicate-free
 * list. The test also checks the version registered for the bundled plug-in, the plug-in base
 * folder under external files, and the app version saved in the plug-in config preferences.
 */
package com.ixletix.rn.kit;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.app;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.ixletix.rn.RNTestHost;
import com.ixletix.rn.common.basic.RNReactModulesPackage;
import com.ixletix.rn.common.network.utils.SharePreferenceUtils;
import com.ixletix.rn.common.plugin.PluginHelper;
import com.ixletix.rn.common.plugin.PluginInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class RNKitManagerTest {

    @Test
    public void kitInitRegistersBridgesImportsProfileAndSetsPluginFolder() {
        RNTestHost.start();

        List<NativeModule> modules = new RNReactModulesPackage().createNativeModules(new ReactApplicationContext(app()));
        Set<String> names = new TreeSet<>();
        for (NativeModule module : modules) {
            names.add(module.getName());
        }
        // the app registers the web view module with the kit's own bridges
        assertEquals("[IMBridge, KitBroadcastEmitter, KitLifeCycleBridge, KitRouterBridge, NetworkBridge, RNCWebView, ReactSourceCode, SignBridge]",
                names.toString());
        // The plug-in the other tests load from assets is registered at version 1.
        assertEquals(1, PluginHelper.INSTANCE.getPluginVersion("LoginDoctorBundle"));
        assertEquals(app().getExternalFilesDir("plugin").getAbsolutePath(),
                PluginInformation.getBasicDir());
        assertEquals(20200, SharePreferenceUtils.getLong(app(), ".rncommonpluginconfig", "appVersion", -1));
    }
}
