/*
 * Tests of WebViewActivity opened through the /WebActivity/WebActivity route, using the extras
 * each mode needs. The modes are a URL or inline HTML under a title, customer service with an
 * address from the backend, and the personal-tax agreement. open navigates the postcard, takes the
 * intent the shadow application recorded and builds a new activity from it. setUp resets the
 * backend, the router, the preferences and the started-activity queue. taxState reads
 * personalTaxState for doctor 10001 from the backend store, which the agreement's buttons change.
 */
package com.telteria.auditdoctor.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.auditdoctor.R;
import com.telteria.servicemanager.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.TestSupport;
import testsupport.Ui;

/** The web screen in its four modes, opened by route as the app's pages open it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        TestSupport.useBackend();
        TestSupport.initRouter();
        SpUtils.getInstance().removeAll();
        shadowOf((Application) app()).clearNextStartedActivities();
    }

    /**
     * Relies on the started-activity queue being empty before navigation; otherwise the intent
     * taken could be an earlier one.
     */
    private static WebViewActivity open(Postcard postcard) {
        postcard.navigation();
        Intent intent = shadowOf((Application) app()).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static Postcard route() {
        return ARouter.getInstance().build("/WebActivity/WebActivity");
    }

    private static WebView web(WebViewActivity activity) {
        return activity.findViewById(R.id.download_boring);
    }

    private static String text(WebViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    private static int taxState() {
        return backend().store().data.getAsJsonObject("appDoctors").getAsJsonObject("10001").get("personalTaxState").getAsInt();
    }

    /** The personal-tax agreement, shown once the backend gave it. */
    private static WebViewActivity agreement() {
        // The agreement text comes from the backend, so the helper waits until the message view is
        // non-empty before handing the screen back.
        WebViewActivity activity = open(route().withBoolean("isPersonalTax", true));
        waitFor(() -> !text(activity, R.id.webview_personalTax_message).isEmpty());
        return activity;
    }

    @Test
    public void urlAndHtmlAreShownUnderTheTitle() {
        WebViewActivity page = open(route().withString("title", "隐私政策").withString("url", "https://www.example.com/privacy").withBoolean("ishtml", false));
        assertEquals("隐私政策", text(page, R.id.webviewtitle));
        assertEquals("https://www.example.com/privacy", shadowOf(web(page)).getLastLoadedUrl());
        // The web view's user agent carries a marker with the app version, the same 2.2.0 that
        // start-up stores.
        assertTrue(web(page).getSettings().getUserAgentString().contains("IV.2.2.0"));

        WebViewActivity html = open(route().withString("title", "说明").withString("url", "<p>说明</p>").withBoolean("ishtml", true));
        // With ishtml true the url extra is HTML loaded as data, and the personal-tax panel stays
        // hidden.
        assertEquals("<p>说明</p>", shadowOf(web(html)).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, html.findViewById(R.id.webview_personalTax).getVisibility());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheApp() {
        WebViewActivity page = open(route().withString("url", "https://www.example.com/a").withBoolean("ishtml", false));
        WebViewClient client = shadowOf(web(page)).getWebViewClient();

        // Both links are taken over. One on the page's own host is loaded in place. The other
        // host's link is not loaded but handed to an ACTION_VIEW intent, so the last loaded URL
        // stays the first one.
        assertTrue(client.shouldOverrideUrlLoading(web(page), "https://www.example.com/b"));
        assertEquals("https://www.example.com/b", shadowOf(web(page)).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web(page), "https://other.example/x"));
        assertEquals("https://www.example.com/b", shadowOf(web(page)).getLastLoadedUrl());
        Intent outside = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example/x", outside.getDataString());
    }

    @Test
    public void customerServiceLoadsTheAddressTheBackendGives() {
        // No url extra is given: the address is built from the backend's answer and arrives
        // asynchronously, so the test waits for the first load.
        WebViewActivity page = open(route().withString("title", "在线客服").withBoolean("ishtml", false).withBoolean("isCustomor", true));

        waitFor(() -> shadowOf(web(page)).getLastLoadedUrl() != null);
        assertEquals("https://kefu.example/chat?accessId=doctor-app&clientName=医生端&customerId=10001", shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void personalTaxAgreementIsShownAndAgreeingSignsIt() {
        WebViewActivity page = agreement();
        assertEquals("经营服务合作协议", text(page, R.id.webviewtitle));
        assertEquals("合作协议正文。", text(page, R.id.webview_personalTax_message));
        // In agreement mode the web view is hidden and the text is shown in its own view.
        assertEquals(View.GONE, web(page).getVisibility());

        Ui.settle();
        page.findViewById(R.id.webview_personalTax_agree).performClick();
        // Agreeing signs through the backend and then shows a result dialog. Waiting for that
        // dialog means the backend state is already 1 when it is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, taxState());
        Dialog signed = ShadowDialog.getLatestDialog();
        assertEquals("您已成功签约，合同次日生效", ((TextView) signed.findViewById(R.id.personalTax_message1)).getText().toString());

        // Confirming the result dialog closes it and finishes the screen, both before the click
        // returns.
        signed.findViewById(R.id.personalTax_agree).performClick();
        assertFalse(signed.isShowing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void disagreeingAndLeavingAreRecordedToo() {
        WebViewActivity page = agreement();
        Ui.settle();
        page.findViewById(R.id.webview_personalTax_disagree).performClick();
        // Disagreeing records state 2 and shows its own dialog, and both arrive asynchronously, so
        // the wait covers them together.
        waitFor(() -> taxState() == 2 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("如需再次了解，请联系客服", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.personalTax_message1)).getText().toString());

        WebViewActivity again = agreement();
        // Leaving the agreement by its back button records state 3 before the screen finishes.
        again.findViewById(R.id.web_back).performClick();
        waitFor(again::isFinishing);
        assertEquals(3, taxState());

        WebViewActivity plain = open(route().withString("url", "https://www.example.com/a"));
        // Back on a plain page finishes at once and leaves the state at 3, so only the agreement
        // mode reports a departure.
        plain.findViewById(R.id.web_back).performClick();
        assertTrue(plain.isFinishing());
        assertEquals(3, taxState());
    }
}
