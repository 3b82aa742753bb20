package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.SpUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/**
 * The stub backend, started once for the test JVM, and a wait that runs the main looper.
 */
public class TestSupport {
    private static StubBackend backend;

    public static synchronized StubBackend backend() {
        if (backend == null) {
            try {
                backend = StubBackend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Points the app's url setting at the stub backend. */
    public static void useBackend() {
        SpUtils.initSpUtils(app());
        SpUtils.getInstance().saveurl(DevicesUtils.URL_KEY, backend().url());
    }

    /**
     * ARouter keeps its tables in statics while Robolectric gives each test a new application:
     * start it again for this test's application.
     */
    public static void initRouter() {
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notStartedYet) {
        }
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 10 s");
    }
}
