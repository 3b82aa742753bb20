/*
 * Checks the rules under the RN bridge. ReactUtils must unwrap "{ NativeMap: ... }" text to its
 * JSON and turn request text into a JSONObject. EMMessageUtils must build outgoing IM messages
 * from a JSON request and turn a page of history into JSON for the page. SchemeTools must act only
 * on page-opening schemes. The tests share no state except the application, and the scheme test
 * initialises the router itself.
 */
package com.telteria.auditdoctor.rnmodule;

import static com.telteria.auditdoctor.rnmodule.BridgePage.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;

import android.app.Application;
import android.content.Intent;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ixletix.rn.common.ui.RNActivity;
import com.telteria.auditdoctor.scheme.SchemeTools;
import com.telteria.auditdoctor.utils.EMMessageUtils;
import com.telteria.auditdoctor.utils.ReactUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testsupport.TestSupport;

/** The rules under the bridge: RN map text, IM messages from and to JSON, schemes. */
@RunWith(RobolectricTestRunner.class)
public class RNRulesTest {

    @Test
    public void nativeMapTextIsUnwrappedToItsJson() throws Exception {
        // The wrapper and the space inside it are removed, leaving exactly the inner JSON; the
        // next line shows a trailing newline is dropped as well.
        assertEquals("{\"a\":1}", ReactUtils.INSTANCE.delNativeMap("{ NativeMap: {\"a\":1} }"));
        assertEquals("{\"a\":1}", ReactUtils.INSTANCE.delNativeMap("{ NativeMap: {\"a\":1} }\n"));
        // Text with no NativeMap wrapper comes back unchanged.
        assertEquals("plain text", ReactUtils.INSTANCE.delNativeMap("plain text"));
        // A map holding a non-ASCII value and a list still comes out as parseable JSON, and the
        // Chinese value survives intact.
        assertEquals("医生", new JSONObject(ReactUtils.INSTANCE.delNativeMap(map("name", "医生", "tags", List.of("a")).toString())).getString("name"));

        assertEquals("x", ReactUtils.INSTANCE.getPramasJSONObject(map("documentNo", "x").toString()).getString("documentNo"));
        // A wrapper whose inside is not JSON yields an empty object instead of an exception.
        assertEquals(0, ReactUtils.INSTANCE.getPramasJSONObject("{ NativeMap: not json }").length());
    }

    @Test
    public void messagesAreBuiltByKindChatTypeAndExtValueType() throws Exception {
        // chatType 2 selects a chat-room message, the text is URL-decoded ("a%20b" becomes "a b"),
        // and ext is a JSON string whose values the assertions below trace type by type.
        EMMessage room = EMMessageUtils.sendMessage(app(), new JSONObject().put("to", "room1").put("msgType", 0).put("chatType", 2)
                .put("text", "a%20b").put("ext", "{\"l\":12345678901,\"i\":5,\"s\":\"x\",\"d\":1.5,\"o\":{\"k\":\"v\"},\"b\":true,\"a\":[1]}").toString());
        assertEquals(EMMessage.ChatType.ChatRoom, room.getChatType());
        assertEquals("a b", ((EMTextMessageBody) room.getBody()).getMessage());
        Map<String, Object> ext = room.ext();
        // 12345678901 is beyond int range, so it stays a Long, while 5 on the next line stays an
        // Integer.
        assertEquals(12345678901L, ext.get("l"));
        assertEquals(5, ext.get("i"));
        // A double is stored as its string, "1.5", not as a number.
        assertEquals("1.5", ext.get("d"));
        assertEquals("v", ((JSONObject) ext.get("o")).getString("k"));
        // A boolean ext value is dropped entirely, unlike the nested object and array, which are
        // kept as JSONObject and JSONArray.
        assertFalse(ext.containsKey("b"));
        assertEquals(1, ((JSONArray) ext.get("a")).getInt(0));

        // Kinds 2, 3 and 5 are refused with null and an error toast; the toast is reset on each
        // pass so every kind must raise its own.
        for (int unsupported : new int[]{2, 3, 5}) {
            ShadowToast.reset();
            assertNull(EMMessageUtils.sendMessage(app(), new JSONObject().put("to", "p").put("msgType", unsupported).put("ext", "{}").toString()));
            assertEquals("消息解析错误", ShadowToast.getTextOfLatestToast());
        }
        // Kind 4 with a file path that does not exist also yields null rather than a message.
        assertNull("a missing recording", EMMessageUtils.sendMessage(app(), new JSONObject().put("to", "p").put("msgType", 4)
                .put("filePath", "/nowhere.mp3").put("fileTimeLength", 2).put("ext", "{}").toString()));
        // A request without an ext field yields null even for plain text.
        assertNull("no ext", EMMessageUtils.sendMessage(app(), new JSONObject().put("to", "p").put("msgType", 0).put("text", "x").toString()));
    }

    /**
     * A received message with only its type and sender set; the caller adds the body.
     */
    private static EMMessage received(EMMessage.Type type, String from) {
        EMMessage message = EMMessage.createReceiveMessage(type);
        message.setFrom(from);
        return message;
    }

    @Test
    public void historyJsonLeavesOutCommandsAndNamesEachKind() throws Exception {
        EMMessage text = received(EMMessage.Type.TXT, "patient1");
        text.addBody(new EMTextMessageBody("你好"));
        EMMessage command = received(EMMessage.Type.CMD, "patient1");
        command.addBody(new EMCmdMessageBody("refresh"));
        EMMessage charges = received(EMMessage.Type.CUSTOM, "patient1");
        EMCustomMessageBody body = new EMCustomMessageBody("patient_pay_charges");
        body.setParams(Map.of("chargesListId", "3001"));
        charges.addBody(body);
        EMCursorResult<EMMessage> page = new EMCursorResult<>();
        // The command message appears twice, and the list asserted below still has only two
        // entries, so every command is left out, duplicates included.
        page.setData(new ArrayList<>(List.of(text, command, command, charges)));
        page.setCursor(text.getMsgId());
        List<String> json = new ArrayList<>();

        // history2Json reports through the callback; only onSuccess is collected, so an error
        // would leave the list empty and fail at the get below.
        EMMessageUtils.history2Json(page, new com.telteria.auditdoctor.immessageapl.HistoryApi() {
            public void onSuccess(String message) {
                json.add(message);
            }

            public void onError(String message) {
            }
        });

        JSONObject result = new JSONObject(json.get(0)).getJSONObject("result");
        // The page cursor is copied through unchanged under "result".
        assertEquals(text.getMsgId(), result.getString("cursor"));
        JSONArray list = result.getJSONArray("list");
        assertEquals(2, list.length());
        // Text maps to msgType 0, and a received message with no chat type set is named "Chat".
        assertEquals(0, list.getJSONObject(0).getInt("msgType"));
        assertEquals("Chat", list.getJSONObject(0).getString("chattype"));
        JSONObject custom = list.getJSONObject(1);
        // A custom body maps to msgType 7, with its event under "event" and its params under
        // "ext".
        assertEquals(7, custom.getInt("msgType"));
        assertEquals("patient_pay_charges", custom.getJSONObject("body").getString("event"));
        assertEquals("3001", custom.getJSONObject("body").getJSONObject("ext").getString("chargesListId"));

        EMMessage group = EMMessageUtils.sendMessage(app(), new JSONObject().put("to", "g1").put("msgType", 0).put("chatType", 1)
                .put("text", "x").put("ext", "{}").toString());
        // The true flag appears as isRecall, and the group chat type is echoed as the number 1.
        JSONObject sent = new JSONObject(EMMessageUtils.emMessageJson(group, true));
        assertEquals(1, sent.getInt("chatType"));
        assertTrue(sent.getBoolean("isRecall"));
    }

    @Test
    public void onlyPageSchemesAreActedOn() throws Exception {
        // The router must be initialised before a scheme can open a page.
        TestSupport.initRouter();
        Application application = (Application) app();
        // Launches queued by earlier steps are cleared, so the null check below sees only this
        // scheme.
        shadowOf(application).clearNextStartedActivities();
        // A "home" scheme starts no activity.
        SchemeTools.getInstance().execScheme(app(), "alsk://home?content={\"pluginId\":\"LoginDoctorBundle\"}");
        assertNull(shadowOf(application).getNextStartedActivity());

        String content = new JSONObject().put("pluginId", "LoginDoctorBundle").put("moduleId", "index").put("componentName", "Index").toString();
        // "rn_openpage" with pluginId, moduleId and componentName starts RNActivity, and the
        // plugin id is passed under "intent_key_plugin_id".
        SchemeTools.getInstance().execScheme(app(), "alsk://rn_openpage?content=" + content);
        Intent page = shadowOf(application).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("LoginDoctorBundle", page.getStringExtra("intent_key_plugin_id"));
    }
}
