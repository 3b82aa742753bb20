package com.telteria.imdoctor.fragment;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.waitFor;
import static testsupport.Ui.clickRow;
import static testsupport.Ui.row;
import static testsupport.Ui.settle;
import static testsupport.Ui.text;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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
    public void listsConversationsNewestFirstWithLastMessageAndUnreadAndOpensTheChat() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IMFragment fragment = new IMFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.im_conversation_recycler);
        waitFor(() -> list.getAdapter().getItemCount() >= 4);
        settle();

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            rows.add(text(row, R.id.conversationName) + " " + text(row, R.id.conversationAge) + " "
                    + text(row, R.id.conversationContent) + " " + (row.findViewById(R.id.conversationUnread).getVisibility() == View.VISIBLE));
        }
        assertEquals(Arrays.asList("陈静 38岁 好的，谢谢医生 true", "王芳 8个月 [图片消息] true",
                "张伟 45岁 医生，我这两天血压还是偏高 false", "刘洋 62岁 您为患者延长15分钟问诊时间 false"), rows);

        clickRow(list, 1);
        assertEquals(Arrays.asList("OnClickMessageList IMDoctorBundle Chat chargesListId=402,inquiringPatientId=32,"
                + "name=王芳,patientId=20002,patientImAccount=p_20002"), RouteStandIns.calls);
    }
}
