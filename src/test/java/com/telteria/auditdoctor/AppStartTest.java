/*
 * Robolectric tests of app start-up, the splash screen's routing by stored login, and the login
 * and logout round trip through RNRouterModule. Each test first calls AppTestSupport.start, which
 * wipes preferences, rebuilds the router and may store a login. The tests then drive the app and
 * read results from SpUtils, the router table and the queue of activities the shadow application
 * recorded as started. splashGoesTo runs one splash screen and returns where it went. toNative
 * wraps a tag and a JSON payload the way JS hands them to the router module.
 */
package com.telteria.auditdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.ixletix.rn.common.ui.RNActivity;
import com.ixletix.rn.kit.RNKitManager;
import com.telteria.auditdoctor.rnmodule.RNKitImModule;
import com.telteria.auditdoctor.rnmodule.RNKitSignModule;
import com.telteria.auditdoctor.rnmodule.RNNetworkModule;
import com.telteria.auditdoctor.rnmodule.RNRouterModule;
import com.telteria.auditdoctor.ui.CenterActivity;
import com.telteria.auditdoctor.ui.MainActivity;
import com.telteria.auditdoctor.ui.WelActivity;
import com.telteria.auditdoctor.utils.ThreeSDKInitUtils;
import com.telteria.auditdoctor.utils.UmengUtils;
import com.telteria.homedoctor.ui.HomeDoctorActivity;
import com.telteria.mcbase.MCBase;
import com.telteria.servicemanager.network.NetAttestationUtils;
import com.telteria.servicemanager.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsInOrderAndWithALoginAlsoStartsTheThirdParties() {
        // Even with no login, start-up runs, so the first checks cover what it always sets up: the
        // version in the Umeng preferences, the four React bridge modules, the ARouter table, the
        // AutoSize design width and the WeChat API object.
        AppTestSupport.start(false);
        MyApplication app = (MyApplication) app();
        assertSame(app, MyApplication.getContext());
        assertEquals("2.2.0", SpUtils.getInstance().getUment_String("versionName", ""));
        List<Class<?>> bridges = new ArrayList<>();
        // Only the bridges' classes are compared, so the check holds whatever keys the bridge map
        // uses and however many other bridges it holds.
        RNKitManager.INSTANCE.getBridgeList().values().forEach(b -> bridges.add(b.getClass()));
        assertTrue(bridges.containsAll(List.of(RNRouterModule.class, RNNetworkModule.class, RNKitImModule.class, RNKitSignModule.class)));
        Postcard main = ARouter.getInstance().build("/MainActivity/MainActivity");
        // build only records the path; completion looks it up in the routes loaded at start and
        // fills in the destination that the next line checks.
        LogisticsCenter.completion(main);
        assertEquals(MainActivity.class, main.getDestination());
        assertEquals(375, AutoSizeConfig.getInstance().getDesignWidthInDp());
        assertNotNull(MyApplication.iwxapi);

        // a start with nothing stored leaves the third parties alone
        app.onCreate();
        assertFalse(ThreeSDKInitUtils.getInstance().isInitialized());

        // the app starts again with a stored login
        SpUtils.getInstance().save("token", backend().store().login("10001"));
        // The token is issued by the backend store for account 10001, the same account
        // AppTestSupport.start(true) stores.
        SpUtils.getInstance().save("mobile", "13800000001");
        app.onCreate();
        assertTrue(ThreeSDKInitUtils.getInstance().isInitialized());
        assertSame(app, MCBase.getApplication());
        // Umeng finishes initialising asynchronously, so the test polls for it before reading the
        // push device token that it leaves in the Umeng preferences.
        waitFor(UmengUtils::isInitialized);
        assertFalse(SpUtils.getInstance().getUment_String("deviceToken", "").isEmpty());
    }

    /**
     * Builds and fully sets up a new splash screen and advances the main looper by two seconds so
     * that work posted with a delay in that window runs. It returns the class name of the next
     * started activity, or null. Each call consumes one entry from the started-activity queue.
     */
    private static String splashGoesTo() {
        Robolectric.buildActivity(WelActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return AppTestSupport.nextStartedClass();
    }

    @Test
    public void splashFetchesTheSaltAndRoutesByTheStoredLogin() {
        AppTestSupport.start(false);
        // Clearing the salt first means a later non-empty value can only come from this splash
        // run's fetch.
        NetAttestationUtils.getInstance().setSALT("");
        assertEquals(CenterActivity.class.getName(), splashGoesTo());
        // The salt request may finish after the route was chosen, so the test waits for it and
        // then compares it with the value the backend store holds.
        waitFor(() -> !NetAttestationUtils.getInstance().getSALT().isEmpty());
        assertEquals(backend().store().data.get("salt").getAsString(), NetAttestationUtils.getInstance().getSALT());

        // start(true) wipes preferences and stores a token and an 11-digit mobile, and with those
        // the splash screen goes to MainActivity.
        AppTestSupport.start(true);
        assertEquals(MainActivity.class.getName(), splashGoesTo());

        // The same login with type "6" sends the splash screen to the home-doctor screen instead.
        // The type stays stored for the next case.
        SpUtils.getInstance().save("type", "6");
        assertEquals(HomeDoctorActivity.class.getName(), splashGoesTo());

        // a mobile that is not 11 digits is no login
        SpUtils.getInstance().save("mobile", "1380000");
        // The token and type "6" are still stored, so only the mobile's length makes this a
        // missing login and sends the user to CenterActivity.
        assertEquals(CenterActivity.class.getName(), splashGoesTo());
    }

    /**
     * Mimics a JS call to the router module: the payload travels as a JSON string under "data" and
     * is left out when null. Both promise callbacks ignore their arguments, so callers check the
     * effects through preferences and started activities.
     */
    private static void toNative(RNRouterModule router, String tag, JSONObject data) {
        WritableMap map = Arguments.createMap();
        map.putString("tag", tag);
        if (data != null) {
            map.putString("data", data.toString());
        }
        router.toNativeGeneralAction(new ReactApplicationContext(app()), map, new PromiseImpl(args -> { }, args -> { }));
    }

    @Test
    public void centerOpensTheLoginPageAndLoginThenLogoutGoThroughIt() throws Exception {
        AppTestSupport.start(false);
        // With no token stored, the center screen at once starts an RNActivity whose extras name
        // the LoginDoctorBundle bundle, which is the React login page.
        Robolectric.buildActivity(CenterActivity.class).setup();
        Intent login = AppTestSupport.nextStarted();
        assertEquals(RNActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getExtras().toString().contains("LoginDoctorBundle"));

        RNRouterModule router = new RNRouterModule();
        String token = backend().store().login("10001");
        // loginsuccess carries the token, mobile and type as the login page sends them. The module
        // stores the token and starts CenterActivity again.
        toNative(router, "loginsuccess", new JSONObject().put("token", token).put("mobile", "13800000001").put("type", "1"));
        assertEquals(token, SpUtils.getInstance().getString("token", ""));
        Intent center = AppTestSupport.nextStarted();
        assertEquals(CenterActivity.class.getName(), center.getComponent().getClassName());
        // The center screen is rebuilt from the intent the module started. A token is now stored,
        // so it forwards to MainActivity instead of the login page.
        Robolectric.buildActivity(CenterActivity.class, center).setup();
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStartedClass());

        // logout carries no payload, and it must clear the stored token and return to
        // CenterActivity.
        toNative(router, "logout", null);
        assertEquals("", SpUtils.getInstance().getString("token", ""));
        assertEquals(CenterActivity.class.getName(), AppTestSupport.nextStartedClass());
    }
}
