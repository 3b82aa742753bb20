package com.ixletix.rn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.ixletix.rn.common.init.ALHReactNativeInit;
import com.ixletix.rn.common.init.RNInitInterface;
import com.ixletix.rn.common.manager.ALHReactEnvManager;
import com.ixletix.rn.common.network.request.RequestListener;
import com.ixletix.rn.common.plugin.PluginHelper;
import com.ixletix.rn.common.plugin.PluginInformation;
import com.ixletix.rn.kit.RNKitManager;
import com.liulishuo.filedownloader.FileDownloader;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import testsupport.TestSupport;

/**
 * The host's part for the kit in tests: an RNInitInterface that asks the stub backend for the
 * plug-in list through the app's own host, and what Android does for the app's services, which Robolectric leaves to the
 * test (one instance per service, binds answered with its binder, starts run on it).
 */
public class RNTestHost implements RNInitInterface {
    public boolean testEnv;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    /** The host MyApplication gave the kit: the plug-in list is asked for as the app asks for it. */
    private final RNInitInterface app = ALHReactNativeInit.INSTANCE.getInitInterface();

    /** Starts the kit for this test's application, as the app does when it starts. */
    public static RNTestHost start() {
        TestSupport.useBackend();
        RNTestHost host = new RNTestHost();
        RNKitManager.INSTANCE.kitInit(host);
        // The hosts are kept in statics, which outlive a test here: each test starts without them.
        for (String id : new String[]{"common-rn", "LoginDoctorBundle", "MyDoctorBundle"}) {
            ALHReactEnvManager.getInstance().removeReactNativeHost(id);
        }
        host.waitFor(() -> PluginHelper.INSTANCE.getPluginVersion("LoginDoctorBundle") == 1);
        return host;
    }

    @Override
    public Application getContext() {
        return (Application) app();
    }

    @Override
    public String getAppId() {
        return "2";
    }

    @Override
    public void requestPluginInfo(Context context, RequestListener<List<PluginInformation>> listener) {
        app.requestPluginInfo(context, listener);
    }

    @Override
    public String getDownloadUrl() {
        return backend().url();
    }

    @Override
    public boolean isTestEnv() {
        return testEnv;
    }

    /** From now on the app's binds and starts of these services reach them; earlier starts go unanswered. */
    @SafeVarargs
    public final void serve(Class<? extends Service>... classes) {
        shadowOf(getContext()).clearStartedServices();
        // FileDownloader keeps its database and connections in statics, which a new process on a
        // device would not have.
        FileDownloader.setupOnApplicationOnCreate(getContext());
        // A device's storage has room; Robolectric's has none unless told.
        ShadowStatFs.registerStats(app().getExternalFilesDir(null), 1024, 1024, 1024);
        for (Class<? extends Service> cls : classes) {
            ServiceController<? extends Service> controller = Robolectric.buildService(cls).create();
            Intent intent = new Intent(app(), cls);
            shadowOf(getContext()).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app(), cls), controller.get().onBind(intent));
            services.put(cls.getName(), controller);
        }
    }

    /** Runs each start the app asked for on its service. */
    public void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(getContext()).getNextStartedService()) != null) {
            ServiceController<? extends Service> controller = services.get(intent.getComponent().getClassName());
            if (controller != null) {
                controller.withIntent(intent).startCommand(0, ++startId);
            }
        }
    }

    /**
     * The test's process ends: its services are destroyed and every client bound to one is told
     * it is gone.
     */
    public void stop() {
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        for (ServiceConnection connection : shadowOf(getContext()).getBoundServiceConnections()) {
            connection.onServiceDisconnected(null);
        }
    }

    /**
     * TestSupport.waitFor, with the services' starts run meanwhile and the main looper's clock going
     * on (FileDownloader posts its callbacks delayed).
     */
    public void waitFor(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return condition.getAsBoolean();
        });
    }

    /**
     * The activity the app started last, built and resumed; services it started run before the
     * main looper goes on, as the system handles them first.
     */
    public <T extends Activity> ActivityController<T> launch(Class<T> cls) {
        Intent intent = shadowOf(getContext()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
        runStartedServices();
        return controller.visible().topActivityResumed(true);
    }

    /** What the React root view under this view shows: "component\nbundle\nprops", or "". */
    public static String shown(View view) {
        if (view instanceof ReactRootView) {
            ReactRootView root = (ReactRootView) view;
            return root.getChildCount() == 0 ? "" : ((TextView) root.getChildAt(0)).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = shown(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }
}
