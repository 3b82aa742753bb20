/*
 * Checks pure rules of the base module under Robolectric: how RequestParams stores values of each
 * kind, which request path UrlSignUtils signs and over what text, how LiveCreatedStatus maps
 * numeric codes to states, and how Environment picks a stage from a base URL. Each test builds its
 * own inputs and compares them with literal expected values, so no setup or shared state is
 * needed.
 */
package com.telteria.mcbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.EncryptUtils;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.mcbase.utils.UrlSignUtils;
import com.telteria.mcconfig.constants.Environment;
import com.telteria.mcconfig.constants.MCCommon.LiveCreatedStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class McRulesTest {

    @Test
    public void requestParamsStoresNumbersAsText() throws Exception {
        RequestParams params = new RequestParams();
        params.put("page", 2);
        params.put("id", 12345678901L);
        params.put("rate", 1.5);
        params.put("on", true);
        // Integers, longs and doubles come back from get as decimal strings, while the boolean
        // stays a Boolean.
        assertEquals("2", params.get("page"));
        assertEquals("12345678901", params.get("id"));
        assertEquals("1.5", params.get("rate"));
        assertEquals(true, params.get("on"));
    }

    @Test
    public void onlyTheViewerCountIsSignedOverItsSortedParamsWithoutTerminal() throws Exception {
        JSONObject other = new JSONObject().put("a", "1");
        // Any other path comes back as the very same object, with no sign key added.
        assertSame(other, UrlSignUtils.sign("media-county/api/live/live-list", other));
        assertFalse(other.has("sign"));

        RequestParams body = new RequestParams();
        body.put("viewers", 3);
        body.put("terminal", "android");
        body.put("room_id", "7");
        UrlSignUtils.sign("media-county/api/live/viewer-count", body);
        // The signed text is the params sorted by key, with terminal left out and with the
        // timestamp that sign put into the body, written as JSON with string values and followed
        // by the fixed key suffix. Here that gives room_id, timestamp, viewers in that order.
        String expected = "{\"room_id\":\"7\",\"timestamp\":\"" + body.getString("timestamp") + "\",\"viewers\":\"3\"}YOUR_SECRET_KEY";
        assertEquals(EncryptUtils.encryptMD5ToString(expected).toLowerCase(Locale.ROOT), body.getString("sign"));
        // terminal is only left out of the signed text; it stays in the body.
        assertEquals("android", body.getString("terminal"));
    }

    @Test
    public void liveStatusCodesMapToTheirStates() {
        // groups[i] lists the codes expected to map to states[i], so both arrays must keep the
        // same length and order. For example, 41 sits in group 1 and must yield Audit_not_passed.
        int[][] groups = {{10, 30, 40}, {11, 41}, {13, 43}, {99}, {50, 53}, {51}, {60, 61}};
        LiveCreatedStatus[] states = {LiveCreatedStatus.Under_Review, LiveCreatedStatus.Audit_not_passed,
                LiveCreatedStatus.Timeout, LiveCreatedStatus.Cancelled, LiveCreatedStatus.To_start,
                LiveCreatedStatus.Started, LiveCreatedStatus.End};
        for (int i = 0; i < groups.length; i++) {
            for (int code : groups[i]) {
                // The message carries the code, so a failure names the code that mapped wrongly.
                assertEquals("code " + code, states[i], LiveCreatedStatus.getStatus(code));
            }
        }
    }

    @Test
    public void environmentFollowsTheHost() {
        assertEquals(Environment.prod, Environment.getEnv("https://api.service.example"));
        assertEquals(Environment.prod, Environment.getEnv("https://api.service.example/"));
        assertEquals(Environment.t1, Environment.getEnv("https://api-t1.service.example/"));
        assertEquals(Environment.test, Environment.getEnv("http://127.0.0.1:8080"));
        // Only the exact prod host, with or without a trailing slash, is prod; a longer host that
        // merely begins with it, like a local address, falls to test.
        assertEquals(Environment.test, Environment.getEnv("https://api.service.example.evil"));
        // A null URL must not give prod; which other stage it gives is not pinned.
        assertTrue(Environment.getEnv(null) != Environment.prod);
    }
}
