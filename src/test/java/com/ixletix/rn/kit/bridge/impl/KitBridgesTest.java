/*
 * Registers recording implementations of the router, network, IM and sign modules with
 * RNKitManager, opens a live RNActivity on the bundled plug-in page, and calls the bridges on that
 * page's ReactContext. Every app implementation ends in done. done records "method:argument" in
 * the static calls list and resolves the promise with the method name. Tests compare calls with
 * what reached the app, and settled with what came back to JS. Native-to-JS events are read from
 * the JS calls the context recorded.
 */
package com.ixletix.rn.kit.bridge.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.ixletix.rn.RNTestHost;
import com.ixletix.rn.common.plugin.ReactSourceCode;
import com.ixletix.rn.common.router.RNSchemeExecute;
import com.ixletix.rn.common.ui.RNActivity;
import com.ixletix.rn.kit.RNKITTools;
import com.ixletix.rn.kit.RNKitManager;
import com.ixletix.rn.kit.bridge.impl.broadcast.KitBroadcastEmitter;
import com.ixletix.rn.kit.bridge.impl.im.IMBridge;
import com.ixletix.rn.kit.bridge.impl.im.KitImModule;
import com.ixletix.rn.kit.bridge.impl.net.KitNetworkModule;
import com.ixletix.rn.kit.bridge.impl.net.NetworkBridge;
import com.ixletix.rn.kit.bridge.impl.route.KitRouterBridge;
import com.ixletix.rn.kit.bridge.impl.route.KitRouterModule;
import com.ixletix.rn.kit.bridge.impl.sign.KitSignModule;
import com.ixletix.rn.kit.bridge.impl.sign.SignBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import testsupport.TestSupport;

/** The kit's native modules, called as React Native calls them from JS, on a running page. */
@RunWith(RobolectricTestRunner.class)
public class KitBridgesTest {
    /** What the app's implementations were asked, as "method:argument". */
    private static final List<String> calls = new ArrayList<>();
    /**
     * Values passed to any promise made by promise(), in order. It is per instance, so each test
     * starts empty.
     */
    private final List<Object> settled = new ArrayList<>();
    /**
     * Controller of the running page, used to drive its lifecycle in the lifecycle test.
     */
    private ActivityController<RNActivity> page;
    /**
     * React context of the running page: bridges are fetched from it and its recorded JS calls are
     * read.
     */
    private ReactContext context;

    @Before
    public void setUp() {
        TestSupport.initRouter();
        RNTestHost host = RNTestHost.start();
        // The bridges forward to whatever is registered here, which is why tearDown clears the
        // bridge list.
        RNKitManager.INSTANCE.register(new Router(), new Network(), new Im(), new Sign());
        // Opens the page through the scheme executor with a JSON description, before the host
        // launches RNActivity.
        RNSchemeExecute.getInstance().openPage(app(), "{\"pluginId\":\"LoginDoctorBundle\",\"moduleId\":\"index\",\"componentName\":\"Index\"}");
        page = host.launch(RNActivity.class);
        // Waits until the decor view shows rendered text, so the React context read next belongs
        // to a page that has rendered.
        host.waitFor(() -> !RNTestHost.shown(page.get().getWindow().getDecorView()).isEmpty());
        context = page.get().getReactHost().getReactInstanceManager().getCurrentReactContext();
    }

    @After
    public void tearDown() {
        // Both the static calls list and the bridge list on the RNKitManager singleton outlive a
        // test instance, so without this they would leak into the next test.
        RNKitManager.INSTANCE.getBridgeList().clear();
        calls.clear();
    }

    private Promise promise() {
        // Resolve and reject both append args[0], so a rejection also lands in settled. Tests tell
        // outcomes apart only by value, here the method name that done resolves with.
        return new PromiseImpl(args -> settled.add(args[0]), args -> settled.add(args[0]));
    }

    private static ReadableMap map(String key, Object value) {
        // Builds a one-entry native map, the form in which React Native hands JS objects to native
        // methods.
        return Arguments.makeNativeMap(Collections.singletonMap(key, value));
    }

    /** The events native code sent to JS: {name, data}. */
    private List<Object[]> events() {
        List<Object[]> events = new ArrayList<>();
        for (Object[] call : context.getJSCalls()) {
            // Device events appear as RCTDeviceEventEmitter.emit calls whose next two arguments
            // are event name and payload; every other JS call is skipped.
            if (call[0].equals("RCTDeviceEventEmitter.emit")) events.add(new Object[]{call[1], call[2]});
        }
        return events;
    }

    @Test
    public void routerPushOpensPagePopClosesItAndOtherCallsReachTheAppRouter() {
        KitRouterBridge router = context.getNativeModule(KitRouterBridge.class);

        // push starts RNActivity with the component name and copies the map into the
        // intent_key_params bundle. The second push checks that non-ASCII text containing a space
        // survives that copy.
        router.push("LoginDoctorBundle", "Register", "tag-1", map("mobile", "13800000001"));
        Intent next = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Register", next.getStringExtra("intent_key_component_name"));
        assertEquals("13800000001", next.getBundleExtra("intent_key_params").getString("mobile"));
        router.push("LoginDoctorBundle", "Register", "tag-2", map("name", "李 明"));
        next = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals("李 明", next.getBundleExtra("intent_key_params").getString("name"));

        // The router bridge's longTouchActionWithfrom reaches the app router as
        // longTouchActionWithStart, as the recorded call shows.
        router.dispatchScheme("alsk://home", "tag-1", promise());
        router.longTouchActionWithfrom(map("voice", "start"), promise());
        assertEquals("[dispatchScheme:alsk://home, longTouchActionWithStart:start]", calls.toString());
        // Order here matches call order because every recording module resolves synchronously
        // inside the call.
        assertEquals("[dispatchScheme, longTouchActionWithStart]", settled.toString());

        // Popping tag-1 finishes the activity this test launched, as isFinishing shows.
        router.pop("tag-1");
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void networkImAndSignCallsReachTheAppAndSettleThePromise() {
        // Each bridge passes the call to the registered module together with the context. The
        // recorded argument is the path for requestNet and one map value for the others.
        context.getNativeModule(NetworkBridge.class).requestNet("http://127.0.0.1", "/doctor/info", "get", true, map("id", "1"), promise());
        context.getNativeModule(IMBridge.class).sendMessage(map("text", "你好"), promise());
        context.getNativeModule(IMBridge.class).recallMessage(map("messageId", "m1"), promise());
        context.getNativeModule(SignBridge.class).checkIsHaveDoctorSignAction(map("doctorId", "10001"), promise());

        assertEquals("[requestNet:/doctor/info, sendMessage:你好, recallMessage:m1, checkIsHaveDoctorSignAction:10001]", calls.toString());
        assertEquals("[requestNet, sendMessage, recallMessage, checkIsHaveDoctorSignAction]", settled.toString());
    }

    @Test
    public void broadcastEmitterCarriesEventsBothWays() {
        List<Intent> received = new ArrayList<>();
        // A local receiver on the fixed native action name plays the part of app code listening to
        // kit broadcasts.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("RN_KIT_BROADCAST_NATIVE_NAME_001"));

        // A JS-side sendBroadcast produces a local broadcast with name and content as extras, and
        // also arrives in JS as an event. RNKITTools sends from native to JS only.
        context.getNativeModule(KitBroadcastEmitter.class).sendBroadcast("DoctorChanged", "{\"id\":1}");
        RNKITTools.INSTANCE.sendBroadcast(app(), "ReceiveOrdinaryChatMessage", "hi");
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before
        // received is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("DoctorChanged", received.get(0).getStringExtra("RN_KIT_BROADCAST_NATIVE_FILTER_NAME"));
        assertEquals("{\"id\":1}", received.get(0).getStringExtra("RN_KIT_BROADCAST_NATIVE_CONTENT"));
        List<String> sent = new ArrayList<>();
        for (Object[] event : events()) {
            sent.add(event[0] + "=" + event[1]);
        }
        // containsAll is used instead of equality because other events, such as the page's
        // lifecycle ones, are recorded too.
        assertTrue(sent.toString(), sent.containsAll(List.of("DoctorChanged={\"id\":1}", "ReceiveOrdinaryChatMessage=hi")));
    }

    @Test
    public void lifecycleEventsCarryThePageTag() {
        // The tag is read while the page is still alive.
        String pageTag = page.get().getPageTag();
        // onResume is expected as well because setUp already resumed the page, so all three events
        // are in the recorded calls.
        page.pause().stop().destroy();

        List<String> sent = new ArrayList<>();
        for (Object[] event : events()) {
            // Only map payloads are kept, which drops events such as broadcasts whose payload is a
            // string.
            if (event[1] instanceof ReadableMap) sent.add(event[0] + "=" + ((ReadableMap) event[1]).getString("pageTag"));
        }
        assertEquals(List.of("onResume=" + pageTag, "onPause=" + pageTag, "onDestroy=" + pageTag), sent);
    }

    @Test
    public void sourceCodeGivesTheLoadedBundle() {
        ReactSourceCode sourceCode = context.getNativeModule(ReactSourceCode.class);
        // getSourceUrl resolves with a map holding sourceURL, while getSourceCode returns the same
        // URL directly.
        sourceCode.getSourceUrl(promise());

        assertEquals("assets://LoginDoctorBundle/index.jsbundle", ((ReadableMap) settled.get(0)).getString("sourceURL"));
        assertEquals("assets://LoginDoctorBundle/index.jsbundle", sourceCode.getSourceCode());
    }

    private static void done(String method, String argument, Promise promise) {
        // A null promise comes from methods that take none, such as setEnvironmentStatusType: they
        // are recorded only.
        calls.add(method + ":" + argument);
        if (promise != null) promise.resolve(method);
    }

    /**
     * Records only the request path. Domain, method type, loading flag and params are not checked.
     */
    static class Network extends KitNetworkModule {
        @Override
        public void requestNet(ReactContext c, String domin, String methodName, String type, boolean isLoading, ReadableMap params, Promise promise) {
            done("requestNet", methodName, promise);
        }
    }

    /**
     * Only sendMessage and recallMessage are exercised. The other overrides record a null
     * argument, so an unexpected call would still show up in calls.
     */
    static class Im extends KitImModule {
        @Override
        public void sendMessage(ReactContext c, ReadableMap message, Promise promise) {
            done("sendMessage", message.getString("text"), promise);
        }

        @Override
        public void getRoamingMessageList(ReactContext c, ReadableMap params, Promise promise) {
            done("getRoamingMessageList", null, promise);
        }

        @Override
        public void recallMessage(ReactContext c, ReadableMap params, Promise promise) {
            done("recallMessage", params.getString("messageId"), promise);
        }

        @Override
        public void sendGroupMessage(ReactContext c, ReadableMap message, Promise promise) {
            done("sendGroupMessage", null, promise);
        }
    }

    /**
     * Only checkIsHaveDoctorSignAction records an argument; the other two overrides record null.
     */
    static class Sign extends KitSignModule {
        @Override
        public void checkIsHaveDoctorSignAction(ReactContext c, ReadableMap params, Promise promise) {
            done("checkIsHaveDoctorSignAction", params.getString("doctorId"), promise);
        }

        @Override
        public void jumpToBJCASignViewAction(ReactContext c, ReadableMap params, Promise promise) {
            done("jumpToBJCASignViewAction", null, promise);
        }

        @Override
        public void bjcasignedDataClickedSignListAction(ReactContext c, ReadableMap params, Promise promise) {
            done("bjcasignedDataClickedSignListAction", null, promise);
        }
    }

    /**
     * Every app-router method is overridden with a recorder. Only dispatchScheme and
     * longTouchActionWithStart record an argument; any other call shows as "method:null".
     */
    static class Router extends KitRouterModule {
        @Override
        public void dispatchScheme(ReactContext c, String scheme, String pageTag, Promise promise) {
            done("dispatchScheme", scheme, promise);
        }

        @Override
        public void getEnvironmentNavigationHeight(ReadableMap params, Promise promise) {
            done("getEnvironmentNavigationHeight", null, promise);
        }

        @Override
        public void setEnvironmentStatusType(ReactContext c, ReadableMap params) {
            // This method gets no promise, so nothing settles and the call only appears in calls.
            done("setEnvironmentStatusType", null, null);
        }

        @Override
        public void longTouchActionWithStart(ReactContext c, ReadableMap params, Promise promise) {
            done("longTouchActionWithStart", params.getString("voice"), promise);
        }

        @Override
        public void longTouchCancelActionWithConfirm(ReactContext c, ReadableMap params, Promise promise) {
            done("longTouchCancelActionWithConfirm", null, promise);
        }

        @Override
        public void toNativeGeneralAction(ReactContext c, ReadableMap params, Promise promise) {
            done("toNativeGeneralAction", null, promise);
        }

        @Override
        public void getImageAction(ReactContext c, ReadableMap params, Promise promise) {
            done("getImageAction", null, promise);
        }

        @Override
        public void showPickView(ReactContext c, ReadableMap params, Promise promise) {
            done("showPickView", null, promise);
        }

        @Override
        public void showNativeScan(ReactContext c, ReadableMap params, Promise promise) {
            done("showNativeScan", null, promise);
        }

        @Override
        public void threePartiesLogin(ReactContext c, ReadableMap params, Promise promise) {
            done("threePartiesLogin", null, promise);
        }

        @Override
        public void getLocationInformation(ReactContext c, ReadableMap params, Promise promise) {
            done("getLocationInformation", null, promise);
        }

        @Override
        public void openTelprompt(ReactContext c, ReadableMap params, Promise promise) {
            done("openTelprompt", null, promise);
        }

        @Override
        public void openNativeWeb(ReactContext c, ReadableMap params, Promise promise) {
            done("openNativeWeb", null, promise);
        }

        @Override
        public void openCustomerService(ReactContext c, ReadableMap params, Promise promise) {
            done("openCustomerService", null, promise);
        }

        @Override
        public void sendMessageVoice(ReactContext c, ReadableMap params, Promise promise) {
            done("sendMessageVoice", null, promise);
        }

        @Override
        public void openPhotographPreviewAction(ReactContext c, ReadableMap params, Promise promise) {
            done("openPhotographPreviewAction", null, promise);
        }

        @Override
        public void openAppletsAction(ReactContext c, ReadableMap params, Promise promise) {
            done("openAppletsAction", null, promise);
        }

        @Override
        public void savepicture(ReactContext c, ReadableMap params, Promise promise) {
            done("savepicture", null, promise);
        }
    }
}
