package com.telteria.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telteria.live.polyv.utils.VoteCountDownManager;
import com.telteria.mcbase.MCBase;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import testsupport.TestSupport;
import testsupport.Ui;

/** Starting the live screens the way the app does (routes), and reading what they show. */
public class LiveTests {
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private static final String[] CHANGED = {"lives", "questionnaireAnswers"};
    private static final JsonObject saved = new JsonObject();

    /** The backend, router and mcbase set up; the lives and answers a test changes are put back by finish(). */
    public static void start() {
        Ui.start();
        MCBase.init((Application) TestSupport.app());
        for (String key : CHANGED) saved.add(key, TestSupport.backend().store().array(key).deepCopy());
    }

    /** The activity the last navigation asked for, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent intent = shadowOf((Application) TestSupport.app()).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            Ui.settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Navigates to a route path as the app does and opens the screen. */
    public static <T extends Activity> T open(String path) {
        ARouter.getInstance().build(path).navigation();
        return next();
    }

    /** The next screen a navigation asked for, not opened. */
    public static Intent nextIntent() {
        return shadowOf((Application) TestSupport.app()).getNextStartedActivity();
    }

    /** start() before each test, finish() after it. */
    public static class Screens extends ExternalResource {
        @Override
        protected void before() {
            start();
        }

        @Override
        protected void after() {
            finish();
        }
    }

    /** Lets time pass (delayed refreshes, requests) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            Ui.settle();
            return condition.getAsBoolean();
        });
    }

    /** Destroys the screens a test opened (they unregister from EventBus) and puts the backend's data back. */
    public static void finish() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
        started.clear();
        // as a live room does when it is left: pending votes and the vote dialog go
        VoteCountDownManager.getInstance().destroy();
        synchronized (TestSupport.backend().store()) {
            for (String key : CHANGED) TestSupport.backend().store().data.add(key, saved.get(key));
        }
    }

    /** The text of the latest toast (AndroidUtilCode shows its own text view in it). */
    public static String toast() {
        Ui.settle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return texts(toast.getView()).toString().replaceAll("^\\[|]$", "");
    }

    /** Every text shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the visible view under root that shows this text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in " + texts(root));
        Ui.settle();
        view.performClick();
        Ui.settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog on top, its window's views. */
    public static View dialog() {
        Ui.settle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The visible picker wheels under root, left to right. */
    public static List<WheelView> wheels(View root) {
        List<WheelView> wheels = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return wheels;
        if (root instanceof WheelView) wheels.add((WheelView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) wheels.addAll(wheels(((ViewGroup) root).getChildAt(i)));
        }
        return wheels;
    }

    /** Drags a picker wheel up (items > 0, to later items) or down by whole items, then lets go. */
    public static void turn(View wheel, int items) {
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 500 - items * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 500 - items * item, 0));
    }

    public static JsonObject live(int id) {
        for (JsonElement e : TestSupport.backend().store().array("lives")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }
}
