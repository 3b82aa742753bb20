/*
 * Drives the chat methods of IMBridge from a test page and checks two things: what each promise
 * resolves with, and what ends up in the in-memory IM conversations. setUp opens a fresh
 * BridgePage, takes its IMBridge and logs the IM in as doctor10001, so every message a test sends
 * comes from that user. fromPatient puts incoming text into the conversation, and lastIn reads the
 * newest message of a conversation back. Each bridge call is given page.promise(), and
 * page.resolved(n) reads the n-th settled promise, so the numbers in a test follow the order of
 * its bridge calls.
 */
package com.telteria.auditdoctor.rnmodule;

import static com.telteria.auditdoctor.rnmodule.BridgePage.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.PathUtil;
import com.ixletix.rn.kit.bridge.impl.im.IMBridge;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Chat as JS sends it through IMBridge to the app's IM module, over the in-memory IM. */
@RunWith(RobolectricTestRunner.class)
public class RNKitImModuleTest {
    /**
     * Replaced in every setUp, so promise numbering starts again at 1 in each test.
     */
    private BridgePage page;
    private IMBridge im;
    /** The IM outlives a test here: each test talks to a patient of its own. */
    private final String patient = "patient" + System.nanoTime();

    @Before
    public void setUp() {
        page = BridgePage.open();
        // The bridge comes from the page just opened, so its answers settle that page's promises.
        im = page.module(IMBridge.class);
        // Logging in first makes doctor10001 the sender, which the text test reads back as from
        // and the voice file name reuses.
        BridgePage.imLogin("doctor10001");
    }

    /**
     * Builds a received text message from this test's patient and passes it to the chat manager as
     * if it had arrived, so it becomes the newest message in that conversation. The message is
     * returned so a test can use its id.
     */
    private EMMessage fromPatient(String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(patient);
        message.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().receiveMessages(message);
        return message;
    }

    /**
     * Takes a conversation id; the tests pass both the patient id and a group id.
     */
    private static EMMessage lastIn(String conversation) {
        return EMClient.getInstance().chatManager().getConversation(conversation).getLastMessage();
    }

    @Test
    public void textImageAndVoiceAreSentAndAnsweredAsJson() throws Exception {
        // The text goes out percent-encoded and ext goes out as a JSON string; the answer carries
        // the decoded text and ext parsed into an object.
        im.sendMessage(map("to", patient, "msgType", 0, "text", "%E6%82%A8%E5%A5%BD", "ext", "{\"doctorName\":\"李明\"}"), page.promise());
        JSONObject text = page.resolved(1);
        assertEquals(0, text.getInt("msgType"));
        assertEquals("您好", text.getJSONObject("body").getString("text"));
        assertEquals("doctor10001", text.getString("from"));
        assertEquals(patient, text.getString("to"));
        assertEquals("李明", text.getJSONObject("ext").getString("doctorName"));
        // The answered messageId equals the id of the newest stored message, so the answer
        // describes the message that reached the IM.
        assertEquals(text.getString("messageId"), lastIn(patient).getMsgId());

        File picture = new File(app().getCacheDir(), "case.jpg");
        // A blank 64x48 JPEG; the answer's width of 64 shows the size is read from the image
        // itself.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        im.sendMessage(map("to", patient, "msgType", 1, "imgUrl", picture.getPath(), "ext", "{}"), page.promise());
        JSONObject image = page.resolved(2);
        assertEquals(1, image.getInt("msgType"));
        assertEquals(64, image.getJSONObject("body").getInt("width"));
        assertEquals("case.jpg", image.getJSONObject("body").getString("filename"));

        // The recording is placed in the IM's voice folder. After the send, fileTimeLength 3 comes
        // back as a duration of 3 and the file no longer exists.
        File voice = new File(PathUtil.getInstance().getVoicePath(), "doctor10001-1.mp3");
        Files.write(voice.toPath(), new byte[]{1, 2, 3});
        im.sendMessage(map("to", patient, "msgType", 4, "filePath", voice.getPath(), "fileTimeLength", 3, "ext", "{}"), page.promise());
        JSONObject sound = page.resolved(3);
        assertEquals(4, sound.getInt("msgType"));
        assertEquals(3, sound.getJSONObject("body").getInt("duration"));
        assertFalse("the recording is removed once sent", voice.exists());

        // chatType 1 sent through sendGroupMessage is stored as a GroupChat message in the group1
        // conversation.
        im.sendGroupMessage(map("to", "group1", "chatType", 1, "msgType", 0, "text", "大家好", "ext", "{}"), page.promise());
        assertEquals(1, page.resolved(4).getInt("chatType"));
        assertEquals(EMMessage.ChatType.GroupChat, lastIn("group1").getChatType());
    }

    @Test
    public void customKindsAreSentWithTheirExt() throws Exception {
        // Both custom sends go out before either answer is read; resolved(1) and resolved(2)
        // follow the order of the calls.
        im.sendMessage(map("to", patient, "msgType", 6, "ext", "{\"action\":\"doctor_prescribe\",\"chargesListId\":3001}"), page.promise());
        im.sendMessage(map("to", patient, "msgType", 7, "ext", "{\"event\":\"doctor_charges\",\"price\":1.5}"), page.promise());

        JSONObject prescribe = page.resolved(1);
        assertEquals(6, prescribe.getInt("msgType"));
        assertEquals("doctor_prescribe", prescribe.getJSONObject("body").getString("action"));
        assertEquals(3001, prescribe.getJSONObject("ext").getInt("chargesListId"));
        JSONObject charges = page.resolved(2);
        assertEquals("doctor_charges", charges.getJSONObject("body").getString("event"));
        // Read with getString, so a price stored as the number 1.5 or as the string "1.5" both
        // pass; it appears in body.customExt and in ext alike.
        assertEquals("1.5", charges.getJSONObject("body").getJSONObject("customExt").getString("price"));
        assertEquals("1.5", charges.getJSONObject("ext").getString("price"));
        assertEquals(EMMessage.Type.CUSTOM, lastIn(patient).getType());
        // The sent ext's event is copied onto the stored CUSTOM message.
        assertEquals("doctor_charges", lastIn(patient).ext().get("event"));
    }

    @Test
    public void roamingHistoryComesAsPagesBeforeAMessage() throws Exception {
        // Three messages arrive in order; the third is the anchor for the page request below.
        EMMessage first = fromPatient("医生您好");
        fromPatient("我头疼");
        EMMessage third = fromPatient("需要复诊吗");

        // Asks for up to 5 messages before the third. Only the two older ones exist, so 2 come
        // back oldest first, and cursor names the first message, the oldest in the page.
        im.getRoamingMessageList(map("to", patient, "size", 5, "messageId", third.getMsgId()), page.promise());

        JSONObject result = page.resolved(1).getJSONObject("result");
        assertEquals(first.getMsgId(), result.getString("cursor"));
        JSONArray list = result.getJSONArray("list");
        assertEquals(2, list.length());
        assertEquals("医生您好", list.getJSONObject(0).getJSONObject("body").getString("text"));
        assertEquals(patient, list.getJSONObject(1).getString("username"));
    }

    @Test
    public void latestHistoryIsSearchedBackToTheLastChargesMessage() throws Exception {
        // A received custom message with event patient_pay_charges and a chargesListId param,
        // followed by a plain text from the patient.
        EMMessage charges = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM);
        charges.setFrom(patient);
        EMCustomMessageBody body = new EMCustomMessageBody("patient_pay_charges");
        body.setParams(Map.of("chargesListId", "3001"));
        charges.addBody(body);
        EMClient.getInstance().chatManager().receiveMessages(charges);
        fromPatient("已付款");

        // With size 0 and status "5", the list begins at the charges message and runs to the end:
        // the charges message, then the text, so 2 entries.
        im.getRoamingMessageList(map("to", patient, "size", 0, "status", "5"), page.promise());

        JSONArray list = page.resolved(1).getJSONObject("result").getJSONArray("list");
        assertEquals(2, list.length());
        assertEquals("patient_pay_charges", list.getJSONObject(0).getJSONObject("body").getString("event"));
        assertEquals("3001", list.getJSONObject(0).getJSONObject("body").getJSONObject("customExt").getString("chargesListId"));

        // a conversation with no history at all is answered with a reject
        im.getRoamingMessageList(map("to", "patient" + System.nanoTime(), "size", 0, "status", "5"), page.promise());
        // settled(n) gives the outcome as text starting "resolve " or "reject ", and doubles as
        // the failure message.
        assertTrue(page.settled(2), page.settled(2).startsWith("reject "));
    }

    @Test
    public void recallRemovesTheMessageTellsTheAppAndCancelsItsCharges() throws Exception {
        fromPatient("医生您好");
        // A custom msgType 7 with a chargesListId is sent after the patient's text, so recalling
        // it should leave that text as the newest message.
        im.sendMessage(map("to", patient, "msgType", 7, "ext", "{\"chargesListId\":3001}"), page.promise());
        String msgId = page.resolved(1).getString("messageId");
        List<Intent> told = new ArrayList<>();
        // Records every broadcast with this action so the recall's notice to the app can be
        // awaited.
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter("com.nangch.broadcasereceiver.MYRECEIVER"));

        im.recallMessage(map("to", patient, "messageId", msgId, "ext", "{\"chargesListId\":3001}"), page.promise());

        assertEquals("撤消成功", page.resolved(2).getString("msg"));
        // The patient's text is newest again, which shows the recalled message was removed from
        // the conversation.
        assertEquals("医生您好", ((EMTextMessageBody) lastIn(patient).getBody()).getMessage());
        // The broadcast and the cancel request arrive asynchronously, so each is polled with
        // waitFor instead of being checked at once.
        waitFor(() -> told.stream().anyMatch(i -> i.getBooleanExtra("refreshRecall", false)));
        waitFor(() -> backend().lastRequest("/ihospital-doctor/ihospital/im/cancel") != null);
        // The doctor's first charges list in the stub store; its status is polled because the
        // backend may update it after the request is logged.
        JsonObject order = backend().store().data.getAsJsonObject("appDoctors").getAsJsonObject("10001")
                .getAsJsonArray("chargesLists").get(0).getAsJsonObject();
        waitFor(() -> order.get("status").getAsString().equals("cancelled"));
        assertEquals(msgId, order.get("cancelMsgId").getAsString());
    }

    @Test
    public void recallOfAnUnknownMessageAnswersFailure() throws Exception {
        fromPatient("医生您好");
        // An id that no stored message has: the promise still resolves rather than rejects, with
        // result false, and the conversation is left as it was.
        im.recallMessage(map("to", patient, "messageId", "no-such-message"), page.promise());

        JSONObject answer = page.resolved(1);
        assertFalse(answer.getBoolean("result"));
        assertEquals("撤消失败", answer.getString("msg"));
        assertEquals("医生您好", ((EMTextMessageBody) lastIn(patient).getBody()).getMessage());
    }
}
