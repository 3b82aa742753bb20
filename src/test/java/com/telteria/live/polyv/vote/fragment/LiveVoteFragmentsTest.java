/*
 * Robolectric tests of the vote list and vote detail screens against the stub backend. The first
 * test loads room 196's list, opens a detail from a row and checks that the list is dismissed. It
 * then submits a single choice, two multiple choices and a remark, reads the counts that come
 * back, and edits the answer so that the stored record is replaced. The second test opens an ended
 * vote, which only shows results and ignores taps, and an open vote that refuses to submit with no
 * choice. The helpers find a topic's option list as the rv_list inside the topic-th child of
 * ll_content.
 */
package com.telteria.live.polyv.vote.fragment;

import static com.telteria.live.LiveTests.texts;
import static com.telteria.live.LiveTests.toast;
import static com.telteria.live.LiveTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.backend;
import static testsupport.Ui.settle;
import static testsupport.Ui.text;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.easefun.polyv.livecommon.R;
import com.telteria.live.LiveTests;
import com.telteria.mcbase.base.fragment.BaseDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class LiveVoteFragmentsTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();

    /**
     * Gives the first LiveVoteDetailFragment in the host, or null while none is added, so it can
     * be polled inside waitFor.
     */
    private static LiveVoteDetailFragment detail(AppCompatActivity host) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveVoteDetailFragment) return (LiveVoteDetailFragment) fragment;
        }
        return null;
    }

    /** The option rows of a topic of the open detail. */
    private static RecyclerView options(LiveVoteDetailFragment detail, int topic) {
        // Topic indexes follow the child order of ll_content, so topic 0 is the first question
        // shown.
        return ((ViewGroup) detail.getView().findViewById(R.id.ll_content)).getChildAt(topic).findViewById(R.id.rv_list);
    }

    private static void choose(LiveVoteDetailFragment detail, int topic, int option) {
        Ui.clickRow(options(detail, topic), option);
    }

    private static String result(LiveVoteDetailFragment detail, int topic, int option) {
        // Reads the row's tv_result, which holds text such as "1人已选 (25.0%)".
        return text(Ui.row(options(detail, topic), option), R.id.tv_result);
    }

    @Test
    public void theListOpensADetailWhoseChoicesAreSentCountedAndEdited() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The roomId extra must reach the request as its source_id query, which is checked below.
        BaseDialogFragment list = (BaseDialogFragment) ARouter.getInstance().build("/polyvlive/LiveVoteListFragment").withInt("roomId", 196).navigation();
        list.showNow(host.getSupportFragmentManager());
        RecyclerView rows = list.getView().findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        settle();
        assertEquals("196", backend().lastRequest("/media-county/api/questionnaire/questionnaire").query.get("source_id"));
        // Row texts come in view order: title, vote status, time and state.
        assertEquals(List.of("本场直播满意度", "已投票", "2026-12-09 20:10:00", "已结束"), texts(Ui.row(rows, 1)));
        assertEquals("未投票", text(Ui.row(rows, 0), R.id.tv_vote_status));

        // a row opens its detail, and the list closes
        Ui.clickRow(rows, 0);
        // Waits for the detail to have a view and for the list to be dismissed, so the row tap
        // both opens one and closes the other.
        waitFor(() -> detail(host) != null && detail(host).getView() != null && !list.isAdded());
        LiveVoteDetailFragment detail = detail(host);
        View page = detail.getView();
        waitFor(() -> ((ViewGroup) page.findViewById(R.id.ll_content)).getChildCount() == 2);
        assertEquals("投票", text(page, R.id.tv_title));
        assertEquals("提交", text(page, R.id.tv_button_right));
        // Before answering, only the submit button shows, and the left button is gone.
        assertEquals(View.GONE, page.findViewById(R.id.tv_button_left).getVisibility());
        assertTrue(text(((ViewGroup) page.findViewById(R.id.ll_content)).getChildAt(1), R.id.tv_qa_title).endsWith("您常用的降压药有哪些？（多选）"));
        assertEquals("A 低于30%", text(Ui.row(options(detail, 0), 0), R.id.tv_title));

        // one choice on a single choice, two on a multiple choice, a remark
        choose(detail, 0, 1);
        // On the single-choice topic, the later tap replaces the earlier one, so only one option
        // id (3911) is sent. On the multiple-choice topic, both taps stay, giving [3922,3924].
        choose(detail, 0, 0);
        choose(detail, 1, 1);
        choose(detail, 1, 3);
        ((EditText) ((ViewGroup) page.findViewById(R.id.ll_content)).getChildAt(1).findViewById(R.id.et_reason)).setText("按指南选择");
        page.findViewById(R.id.tv_button_right).performClick();
        // A successful submit switches the title to "投票详情".
        waitFor(() -> "投票详情".equals(text(page, R.id.tv_title)));
        assertEquals("投票成功", toast());
        JsonArray sent = backend().lastRequest("/media-county/api/questionnaire/questionnaire-submit").json().getAsJsonArray("answer_data");
        assertEquals("[3911]", sent.get(0).getAsJsonObject().get("option_ids").toString());
        assertEquals("[3922,3924]", sent.get(1).getAsJsonObject().get("option_ids").toString());
        assertEquals("按指南选择", sent.get(1).getAsJsonObject().get("remarks").getAsString());

        // the results: everyone's counts with this doctor's answers
        settle();
        // The percentages fit a base of four: 1/4 = 25.0%, 2/4 = 50.0% and 3/4 = 75.0%.
        assertEquals("1人已选 (25.0%)", result(detail, 0, 0));
        assertEquals("2人已选 (50.0%)", result(detail, 0, 1));
        assertEquals("3人已选 (75.0%)", result(detail, 1, 1));
        // Once answered, the right button offers an edit and the left button appears.
        assertEquals("编辑修改", text(page, R.id.tv_button_right));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_button_left).getVisibility());

        // an edit replaces the answers, and the counts follow
        page.findViewById(R.id.tv_button_right).performClick();
        assertEquals("提交", text(page, R.id.tv_button_right));
        // Moving the answer from option 0 to option 1 shifts one count: option 1 goes from 2 to 3
        // (75.0%), and option 0 goes from 1 to 0.
        choose(detail, 0, 1);
        page.findViewById(R.id.tv_button_right).performClick();
        waitFor(() -> "投票详情".equals(text(page, R.id.tv_title)) && "3人已选 (75.0%)".equals(result(detail, 0, 1)));
        assertEquals("0人已选 (0.0%)", result(detail, 0, 0));
        // Exactly one stored answer for questionnaire 39 by doctor 10001 shows that the edit
        // replaced the first answer instead of adding a second.
        int answers = 0;
        for (JsonElement a : backend().store().array("questionnaireAnswers")) {
            JsonObject answer = a.getAsJsonObject();
            if (answer.get("questionnaire_id").getAsInt() == 39 && answer.get("doctorId").getAsString().equals("10001")) answers++;
        }
        assertEquals(1, answers);
    }

    @Test
    public void anEndedVoteShowsOnlyItsResultsAndAVoteWithoutAChoiceIsRefused() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Vote 40 is opened directly by id through the router, without the list.
        BaseDialogFragment ended = (BaseDialogFragment) ARouter.getInstance().build("/polyvlive/LiveVoteDetailFragment").withInt("id", 40).navigation();
        ended.showNow(host.getSupportFragmentManager());
        View page = ended.getView();
        // An ended vote titles itself "投票结果" and hides the submit button.
        waitFor(() -> "投票结果".equals(text(page, R.id.tv_title)));
        assertEquals(View.GONE, page.findViewById(R.id.tv_button_right).getVisibility());
        assertEquals("2人已选 (66.0%)", result((LiveVoteDetailFragment) ended, 0, 0));
        // taps change nothing on an ended vote
        choose((LiveVoteDetailFragment) ended, 0, 1);
        // Tapping an option of an ended vote leaves its checkbox hidden.
        assertEquals(View.GONE, Ui.row(options((LiveVoteDetailFragment) ended, 0), 1).findViewById(R.id.cb_box).getVisibility());

        BaseDialogFragment open = (BaseDialogFragment) ARouter.getInstance().build("/polyvlive/LiveVoteDetailFragment").withInt("id", 41).navigation();
        open.showNow(host.getSupportFragmentManager());
        // Vote 41 has a single topic, and submitting it with nothing chosen gives a toast made of
        // "请完成：" and the question's title.
        waitFor(() -> open.getView() != null && ((ViewGroup) open.getView().findViewById(R.id.ll_content)).getChildCount() == 1);
        open.getView().findViewById(R.id.tv_button_right).performClick();
        waitFor(() -> "请完成：您希望下期讲什么？".equals(toast()));
    }
}
