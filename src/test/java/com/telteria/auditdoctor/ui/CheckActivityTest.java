/*
 * Follows an RN page's "mcCheck" request through to the native check page and back. The
 * KitRouterBridge general action starts CheckActivity, which loads a fixed URL and, once the page
 * has finished loading, hands it the session values and the request data through mcSetCheck. The
 * page answers through the "mcProtocol" JavaScript interface; the activity then finishes with
 * RESULT_OK, and the result delivered to the RN activity resolves the page's promise. Only the
 * page's own back icon closes it without an answer.
 */
package com.telteria.auditdoctor.ui;

import static com.telteria.auditdoctor.rnmodule.BridgePage.map;
import static com.telteria.auditdoctor.rnmodule.BridgePage.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixletix.rn.kit.bridge.impl.route.KitRouterBridge;
import com.telteria.auditdoctor.R;
import com.telteria.auditdoctor.rnmodule.BridgePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The medication check page, opened for an RN page's "mcCheck" and answering it. */
@RunWith(RobolectricTestRunner.class)
public class CheckActivityTest {
    /**
     * A fresh bridge page for each test, opened in setUp, so promises resolved in one test never
     * reach another.
     */
    private BridgePage page;

    @Before
    public void setUp() {
        page = BridgePage.open();
    }

    /** The check page the RN page asked for, loaded. */
    private CheckActivity check(Map<String, Object> data) {
        page.module(KitRouterBridge.class).toNativeGeneralAction(map("tag", "mcCheck", "data", data), page.promise());
        // The started intent must target CheckActivity before it is built, or the helper fails
        // early.
        Intent intent = nextStarted();
        assertEquals(CheckActivity.class.getName(), intent.getComponent().getClassName());
        CheckActivity activity = Robolectric.buildActivity(CheckActivity.class, intent).setup().get();
        // The shadow WebView loads nothing, so onPageFinished is fired by hand with the last
        // loaded URL; that is the step that makes the activity send its mcSetCheck call.
        shadowOf(web(activity)).getWebViewClient().onPageFinished(web(activity), shadowOf(web(activity)).getLastLoadedUrl());
        return activity;
    }

    private static WebView web(CheckActivity activity) {
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void checkPageGetsTheSessionAndPrescriptionAndItsAnswerGoesBackToRN() throws Exception {
        // The spaces in the drug value are there to show the data is sent with them removed: "阿司匹林
        // 100 mg" arrives as "阿司匹林100mg".
        CheckActivity activity = check(Map.of("drug", "阿司匹林 100 mg"));
        assertEquals("合理用药监测", ((TextView) activity.findViewById(R.id.webviewtitle)).getText().toString());
        assertEquals("https://dcontrol.example/mobile_js/app.html", shadowOf(web(activity)).getLastLoadedUrl());
        // Three fixed quoted values come first, with the data JSON as the last argument.
        assertEquals("javascript:mcSetCheck('506818834','medicom','medicom','{\"drug\":\"阿司匹林100mg\"}')",
                shadowOf(web(activity)).getLastEvaluatedJavascript());
        WebViewClient client = shadowOf(web(activity)).getWebViewClient();
        // Links on the check page's own host stay in the WebView (false), while any other host is
        // handed to another activity with that URL as its data.
        assertFalse(client.shouldOverrideUrlLoading(web(activity), "https://dcontrol.example/mobile_js/detail.html"));
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "https://other.example/x"));
        assertEquals("https://other.example/x", shadowOf(activity).getNextStartedActivity().getDataString());

        ((CheckActivity) shadowOf(web(activity)).getJavascriptInterface("mcProtocol")).callBack("{\"slcode\":\"2\",\"err\":\"剂量偏高\"}");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Delivering the check page's result to the RN activity is what lets the bridge resolve
        // the page's promise, here with slcode "2".
        shadowOf(page.activity).receiveResult(activity.getIntent(), Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("2", page.resolved(1).getString("slcode"));
    }

    @Test
    public void checkPageClosesOnlyByItsBackIconAndQuotesAreEscaped() {
        CheckActivity activity = check(Map.of("note", "it's"));
        // The apostrophe in "it's" is escaped as \' so it cannot end the single-quoted JavaScript
        // argument.
        assertTrue(shadowOf(web(activity)).getLastEvaluatedJavascript().endsWith("'{\"note\":\"it\\'s\"}')"));

        // The hardware back key is consumed (true) but does not close the page.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        // Only the back icon closes it, and it does so with RESULT_CANCELED, so no answer goes
        // back.
        activity.findViewById(R.id.web_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
