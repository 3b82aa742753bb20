/*
 * Follows WeChat sign-in from an RN page: KitRouterBridge.threePartiesLogin with type "weixin"
 * sends an auth request through the OpenSDK, and WeChat's answer comes back to WXEntryActivity.
 * Only a successful auth answer resolves the page's promise, carrying the code, the type, a true
 * result and the saved device token. A missing install stops the request with a toast, a denial or
 * cancellation only shows a toast, and an unrelated share answer settles nothing.
 */
package com.telteria.auditdoctor.wxapi;

import static com.telteria.auditdoctor.rnmodule.BridgePage.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ixletix.rn.kit.bridge.impl.route.KitRouterBridge;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.telteria.auditdoctor.rnmodule.BridgePage;
import com.telteria.servicemanager.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in from an RN page: the request to WeChat and its answer through the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private BridgePage page;

    @Before
    public void setUp() {
        page = BridgePage.open();
    }

    private void signIn() {
        // Sign-in is asked for the way an RN page does, through the bridge with a promise to
        // settle.
        page.module(KitRouterBridge.class).threePartiesLogin(map("type", "weixin"), page.promise());
    }

    /** WeChat's answer reaching the entry screen, which handles it and closes. */
    private static void answer(BaseResp resp) {
        Intent intent = WeChat.answer(resp);
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // The entry screen handles the answer in onCreate and finishes at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing());
        // Work posted to the main looper is run now, so the resolved promise or toast is in place
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // A fixed state value, the same in every answer built here.
        resp.state = "wechat_sdk_demo_test";
        return resp;
    }

    @Test
    public void signInAsksWeChatAndAnswersWithTheCodeItGives() throws Exception {
        // WeChat must be installed first, or signIn stops at the not-installed toast and sends no
        // request.
        WeChat.install();
        // The token saved here is what comes back as deviceNo in the login result.
        SpUtils.getInstance().saveUment("deviceToken", "device-1");
        signIn();
        Bundle request = WeChat.nextRequest();
        // The request asks for the "snsapi_userinfo" scope.
        assertEquals("snsapi_userinfo", request.getString("_wxapi_sendauth_req_scope"));

        answer(auth(BaseResp.ErrCode.ERR_OK, "wx-code-1"));

        JSONObject login = page.resolved(1);
        assertEquals("wx-code-1", login.getString("code"));
        assertEquals("weixin", login.getString("type"));
        assertTrue(login.getBoolean("result"));
        assertEquals("device-1", login.getString("deviceNo"));
    }

    @Test
    public void withoutWeChatOrWithoutConsentNoCodeComesBack() {
        // WeChat is not installed in this test, so sign-in ends with a toast and no request.
        signIn();
        assertEquals("微信未安装，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(WeChat.nextRequest());

        // Denied and cancelled answers each show their own toast and carry no code.
        answer(auth(BaseResp.ErrCode.ERR_AUTH_DENIED, null));
        assertEquals("拒绝微信授权", ShadowToast.getTextOfLatestToast());
        answer(auth(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertEquals("取消微信授权", ShadowToast.getTextOfLatestToast());
        // A share answer with ERR_OK is not a sign-in answer and must not resolve the login.
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        answer(shared);

        // None of these four answers settled the page's promise.
        assertTrue(page.settled.isEmpty());
    }
}
