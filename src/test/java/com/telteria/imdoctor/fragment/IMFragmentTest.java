/*
 * Hosts IMFragment in a bare activity and checks the conversation list drawn from the backend.
 * Each row shows a name, an age, the last message and an unread marker, newest first. A tap routes
 * to the chat with the patient's ids. A new-message broadcast makes the list reload and move that
 * conversation to the top. The test replaces the backend's first conversation in place and puts
 * the seeded element back in a finally block.
 */
package com.telteria.imdoctor.fragment;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;
import static testsupport.Ui.clickRow;
import static testsupport.Ui.row;
import static testsupport.Ui.settle;
import static testsupport.Ui.text;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telteria.imdoctor.R;
import com.telteria.servicemanager.interfaceapi.IMBackApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.RouteStandIns;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class IMFragmentTest {

    @Before
    public void setUp() {
        Ui.start();
        RouteStandIns.provider("/IMBackImpl/IMBackImpl", IMBackApi.class);
    }

    @Test
    public void listsConversationsNewestFirstWithLastMessageAndUnreadOpensTheChatAndShowsANewMessageAtOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IMFragment fragment = new IMFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.im_conversation_recycler);
        // At least 4 rows are awaited, and only the first four are compared.
        waitFor(() -> list.getAdapter().getItemCount() >= 4);
        settle();

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            // Each row becomes one string: name, age, last message and whether the unread marker
            // is visible.
            rows.add(text(row, R.id.conversationName) + " " + text(row, R.id.conversationAge) + " "
                    + text(row, R.id.conversationContent) + " " + (row.findViewById(R.id.conversationUnread).getVisibility() == View.VISIBLE));
        }
        assertEquals(Arrays.asList("陈静 38岁 好的，谢谢医生 true", "王芳 8个月 [图片消息] true",
                "张伟 45岁 医生，我这两天血压还是偏高 false", "刘洋 62岁 您为患者延长15分钟问诊时间 false"), rows);

        clickRow(list, 1);
        // Tapping row 1 routes to the chat, with the charge list, inquiry, patient and IM account
        // of that conversation.
        assertEquals(Arrays.asList("OnClickMessageList IMDoctorBundle Chat chargesListId=402,inquiringPatientId=32,"
                + "name=王芳,patientId=20002,patientImAccount=p_20002"), RouteStandIns.calls);

        // 张伟 writes while the tab is open: the server records it, and MainActivity broadcasts it
        JsonArray conversations = backend().store().data.getAsJsonObject("homeDoctors").getAsJsonObject("10001").getAsJsonArray("conversations");
        // The first seeded conversation is copied and then given a later updateTime, an unread
        // count of 1 and new content, which should bring it to the top.
        JsonObject zhang = conversations.get(0).getAsJsonObject().deepCopy();
        zhang.addProperty("updateTime", "2026-12-17 23:00:00");
        zhang.addProperty("UnReadCount", 1);
        zhang.getAsJsonObject("imRecordHbaseDTO").addProperty("content", "今天早上150/95");
        // set returns the element it replaced, and that element is what the finally block puts
        // back.
        JsonElement seeded = conversations.set(0, zhang);
        try {
            Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
            // The broadcast carries a new-message flag and the sender's IM account, p_20001.
            intent.putExtra("receiverMsg", true);
            intent.putExtra("receiverUser", "p_20001");
            activity.sendBroadcast(intent);
            // The list is rebuilt after the broadcast, so the wait also needs a view holder at
            // position 0 before its text is read.
            waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && text(row(list, 0), R.id.conversationName).equals("张伟"));
            assertEquals("今天早上150/95", text(row(list, 0), R.id.conversationContent));
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.conversationUnread).getVisibility());
        } finally {
            conversations.set(0, seeded);
        }
    }
}
