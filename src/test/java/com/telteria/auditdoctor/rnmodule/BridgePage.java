package com.telteria.auditdoctor.rnmodule;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.waitFor;

import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.ixletix.rn.common.manager.ALHReactEnvManager;
import com.ixletix.rn.common.ui.RNActivity;
import com.telteria.auditdoctor.utils.ReactUtils;
import com.telteria.servicemanager.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.TestSupport;

/**
 * A React Native page of the running app, opened as the app opens one, with the native modules its
 * JS calls and promises that record how they settled ("resolve value" or "reject message").
 */
public class BridgePage {
    public final ActivityController<RNActivity> page;
    public final RNActivity activity;
    public final ReactContext context;
    public final List<String> settled = new CopyOnWriteArrayList<>();

    private BridgePage(ActivityController<RNActivity> page) {
        this.page = page;
        activity = page.get();
        waitFor(() -> activity.getReactHost().getReactInstanceManager().getCurrentReactContext() != null);
        context = activity.getReactHost().getReactInstanceManager().getCurrentReactContext();
    }

    /** The stub backend, a fresh router, nothing stored, and the login page open. */
    public static BridgePage open() {
        TestSupport.useBackend();
        TestSupport.initRouter();
        SpUtils.getInstance().removeAll();
        // the React hosts are kept in statics, which outlive a test here: each test starts without them
        for (String id : new String[]{"common-rn", "LoginDoctorBundle"}) {
            ALHReactEnvManager.getInstance().removeReactNativeHost(id);
        }
        Application application = (Application) app();
        shadowOf(application).clearNextStartedActivities();
        ReactUtils.INSTANCE.push(application, "LoginDoctorBundle", "Index");
        Intent intent = shadowOf(application).getNextStartedActivity();
        return new BridgePage(Robolectric.buildActivity(RNActivity.class, intent).setup());
    }

    public <T extends NativeModule> T module(Class<T> cls) {
        return context.getNativeModule(cls);
    }

    public Promise promise() {
        return new PromiseImpl(args -> settled.add("resolve " + args[0]),
                args -> settled.add("reject " + ((ReadableMap) args[0]).getString("message")));
    }

    /** The n-th settlement (from 1), once it came. */
    public String settled(int n) {
        waitFor(() -> settled.size() >= n);
        return settled.get(n - 1);
    }

    /** The n-th settlement as the JSON object it resolved with. */
    public JSONObject resolved(int n) throws JSONException {
        String settlement = settled(n);
        assertTrue(settlement, settlement.startsWith("resolve "));
        return new JSONObject(settlement.substring("resolve ".length()));
    }

    /** A map as JS hands it over: keys and values in turn. */
    public static WritableNativeMap map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return Arguments.makeNativeMap(map);
    }

    /** The in-memory IM started as the app starts it, with the user logged in. */
    public static void imLogin(String user) {
        EMClient.getInstance().init(app(), new EMOptions());
        EMClient.getInstance().logout(true, null);
        EMClient.getInstance().login(user, "secret", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        waitFor(() -> user.equals(EMClient.getInstance().getCurrentUser()));
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf((Application) app()).getNextStartedActivity();
    }
}
