/*
 * Mounts an RNFragment for a plug-in page inside a plain AppCompatActivity and checks what the
 * test host renders. The shown text is split on newlines into component name, bundle URL and
 * initial props as JSON. The test expects the params Bundle to arrive in the props unchanged, plus
 * a pageTag that starts with the plug-in id and component name.
 */
package com.ixletix.rn.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixletix.rn.RNTestHost;
import com.ixletix.rn.common.model.PluginInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RNFragmentTest {

    @Test
    public void showsPluginPageInsideHostActivity() throws Exception {
        RNTestHost host = RNTestHost.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("tab", "mine");

        RNFragment fragment = RNFragment.Companion.getRNFragment(new PluginInfo("LoginDoctorBundle", "Index", params));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // commitNow attaches the fragment at once, but the React page renders later, so the test
        // polls until the host reports any text.
        host.waitFor(() -> !RNTestHost.shown(fragment.getView()).isEmpty());
        String shown = RNTestHost.shown(fragment.getView());
        assertTrue(shown, shown.startsWith("Index\nassets://LoginDoctorBundle/index.jsbundle\n"));
        JSONObject props = new JSONObject(shown.split("\n")[2]);
        assertEquals("mine", props.getString("tab"));
        assertTrue(props.getString("pageTag").startsWith("LoginDoctorBundle_Index_"));
    }
}
