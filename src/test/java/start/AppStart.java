/*
 * Walks the app's screens from launch against a stub backend. For each pending intent it builds
 * the named activity, then idles the main looper in 100 ms steps, up to 50 times, until another
 * activity is started. It then prints and captures the screen just built and moves on to the
 * started one. The walk stops when nothing is started, when an intent names no component, or after
 * eight screens, and the backend is then stopped.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubbackend.StubBackend;

/**
 * The host's part of starting the app (README, "Start"): the stub backend, the url setting, the
 * app from the manifest, its launcher activity, then each screen it opens, printed with its
 * visible texts and saved as target/start/NN-Activity.png. -Dstart.login=true starts with a
 * stored login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubBackend backend = StubBackend.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // The backend URL is saved under DevicesUtils' URL key before launch, so the app's
        // requests go to the stub.
        SpUtils.getInstance().saveurl(DevicesUtils.URL_KEY, backend.url());
        // a device grants the manifest's normal permissions at install
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        // Boolean.getBoolean reads the system property and is false when the property is absent.
        if (Boolean.getBoolean("start.login")) {
            // the login an earlier run stored; the app starts again with it
            SpUtils.getInstance().save("token", backend.store().login("10001"));
            SpUtils.getInstance().save("mobile", "13800000001");
            // Application.onCreate runs again so its start-up code sees the token and mobile
            // number saved after the application was first created.
            app.onCreate();
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File out = new File("target/start");
        out.mkdirs();
        int screen = 0;
        // The cap of eight screens ends the walk even if screens keep opening one another.
        while (launch != null && screen < 8) {
            // An intent without a component is resolved by another app and cannot be built here,
            // so the walk stops.
            if (launch.getComponent() == null) {
                System.out.println("then asks another app: " + launch);
                break;
            }
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // launch is cleared so the inner loop ends only on a newly started activity. 50 rounds
            // of 100 ms give five seconds of looper time, and the 20 ms sleep gives background
            // threads real time to deliver replies.
            launch = null;
            for (int i = 0; i < 50 && launch == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                launch = shadowOf(app).getNextStartedActivity();
            }
            // The screen is captured after the wait, so its texts include whatever content arrived
            // during it.
            show(++screen, activity, out);
        }
        backend.stop();
    }

    private static void show(int screen, Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("screen " + screen + ": " + activity.getClass().getName() + "\n    " + String.join("\n    ", texts));
        // A decor view that was never laid out has zero size, which Bitmap.createBitmap rejects,
        // so such a screen gets text output only.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The number is padded to two digits and followed by the simple class name: screen 3
            // becomes "03-" plus that name plus ".png".
            File png = new File(out, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
            try (FileOutputStream file = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone is skipped together with all its children, so hidden
        // texts are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become " | " so each text stays on one printed line.
            texts.add(((TextView) view).getText().toString().replace("\n", " | "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
