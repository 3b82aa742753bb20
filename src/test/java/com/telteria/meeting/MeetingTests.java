package com.telteria.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telteria.mcbase.MCBase;
import com.telteria.servicemanager.utils.DevicesUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeSet;

import testsupport.TestSupport;

/**
 * As a rule: the app's set-up before each test and the meeting data put back after it; and
 * screens opened by their routes.
 */
public class MeetingTests extends ExternalResource {
    private JsonObject saved;

    @Override
    protected void before() {
        TestSupport.useBackend();
        DevicesUtils.getDevicesUtils().init(app());
        TestSupport.initRouter();
        MCBase.init((Application) app());
        saved = backend().store().data.getAsJsonObject("meetingDoctors").deepCopy();
    }

    @Override
    protected void after() {
        backend().store().data.add("meetingDoctors", saved);
    }

    /** The doctor's stored meeting with this id. */
    public static JsonObject meeting(int id) {
        for (JsonElement e : backend().store().data.getAsJsonObject("meetingDoctors")
                .getAsJsonObject("10001").getAsJsonArray("meetings")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** Navigates and hands back the intent of the screen that was started. */
    public static Intent started(Postcard postcard) {
        postcard.navigation();
        return nextStarted();
    }

    public static Intent nextStarted() {
        return shadowOf((Application) app()).getNextStartedActivity();
    }

    /** Builds the screen an intent names, as Android would start it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The latest dialog's message, after pressing the button with this id. */
    public static String answer(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(com.telteria.mcbase.R.id.tv_content)).getText().toString();
        dialog.findViewById(buttonId).performClick();
        return message;
    }

    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The latest toast's text (AndroidUtilCode's toasts show their text in their own view). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static void assertOpened(String screen, String extras, Intent intent) {
        assertEquals(screen, intent.getComponent().getClassName());
        StringBuilder s = new StringBuilder();
        for (String key : new TreeSet<>(intent.getExtras().keySet())) {
            s.append(s.length() == 0 ? "" : ",").append(key).append('=').append(intent.getExtras().get(key));
        }
        assertEquals(extras, s.toString());
    }
}
