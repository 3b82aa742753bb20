/*
 * Opens the tab screen with a doctor's live applications and own lives, and checks paging, row
 * rendering, copy and tutorial actions, refresh, and where each row leads. Expected list sizes
 * come from the backend store through doctorsLives, so the test follows whatever records the store
 * holds for anchor 10001. row finds a record's position in a fragment's list, scrolls there and
 * settles before reading its view holder. On the applications tab the first page holds six items;
 * the my-lives tab counts only approved lives and lays them out in a grid.
 */
package com.telteria.live.ui.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.backend;
import static com.telteria.live.LiveTests.waitFor;
import static testsupport.Ui.settle;
import static testsupport.Ui.text;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.telteria.live.LiveTests;
import com.telteria.live.R;
import com.telteria.live.ui.live.activity.LiveTabLayoutActivity;
import com.telteria.mcbase.bean.LiveDetailBean;
import com.telteria.mcbase.base.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class LiveApplyTabsTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();

    /**
     * Counts the store's lives whose anchor is 10001; with approvedOnly it keeps only statuses 50,
     * 51, 53, 60 and 61. A record of that anchor with status 99, for instance, counts toward the
     * applications but not toward my lives.
     */
    private static int doctorsLives(boolean approvedOnly) {
        int count = 0;
        for (JsonElement e : backend().store().array("lives")) {
            int status = e.getAsJsonObject().get("status").getAsInt();
            boolean approved = status == 50 || status == 51 || status == 53 || status == 60 || status == 61;
            if (e.getAsJsonObject().get("anchor").getAsString().equals("10001") && (approved || !approvedOnly)) count++;
        }
        return count;
    }

    /**
     * Scrolls to the row whose item has the given id and returns its item view. settle lets the
     * scroll lay the holder out, since findViewHolderForAdapterPosition returns null for a
     * position that is not laid out. An id not in the list fails with that id.
     */
    private static View row(RecyclerView list, long id, List<LiveDetailBean> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                list.scrollToPosition(i);
                settle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void applicationsAndMyLivesPageShowTheirStatusesAndOpenWhereTheStatusLeads() {
        LiveTabLayoutActivity activity = LiveTests.open("/live/LiveTabLayoutActivity");
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("直播申请", text(tabs.getTabAt(0).getCustomView(), R.id.textview));
        assertEquals("我的直播", text(tabs.getTabAt(1).getCustomView(), R.id.textview));

        LiveApplyListFragment applies = (LiveApplyListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The first load asks for page 1 and yields six rows. onLoadMore, called here with null,
        // asks for page 2, after which the list holds every application the doctor has.
        waitFor(() -> applies.getList().size() == 6);
        assertEquals("1", backend().lastRequest("/media-county/api/livevideo/anchor-room-apply").query.get("page"));
        applies.onLoadMore(null);
        waitFor(() -> applies.getList().size() == doctorsLives(false));
        assertEquals("2", backend().lastRequest("/media-county/api/livevideo/anchor-room-apply").query.get("page"));

        RecyclerView list = applies.getRecyclerView();
        View notPassed = row(list, 503, applies.getList());
        assertEquals("审核未通过", text(notPassed, R.id.tv_status));
        // Each status gets its own badge background, checked through the drawable resource it was
        // created from.
        assertEquals(R.drawable.mc_bg_shape_live_status_yellow, shadowOf(notPassed.findViewById(R.id.tv_status).getBackground()).getCreatedFromResId());
        assertEquals("直播内容不够完整，请补充后重新提交", text(notPassed, R.id.tv_info));
        // A not-passed row shows the reason in tv_info and hides the copy button; a PC live that
        // is still to start shows its address and password and can be copied.
        assertEquals(View.GONE, notPassed.findViewById(R.id.ll_copy).getVisibility());
        View pcToStart = row(list, 501, applies.getList());
        assertEquals("待开始", text(pcToStart, R.id.tv_status));
        assertEquals(R.drawable.mc_bg_shape_live_status_green, shadowOf(pcToStart.findViewById(R.id.tv_status).getBackground()).getCreatedFromResId());
        assertEquals("电脑端直播地址：" + backend().url() + "/media-county/web/push/501\n电脑端登录口令：a8k2p5", text(pcToStart, R.id.tv_info));
        // Copy puts exactly the row's info text on the clipboard and confirms with a toast.
        pcToStart.findViewById(R.id.ll_copy).performClick();
        assertEquals(text(pcToStart, R.id.tv_info), ClipboardUtils.getText().toString());
        assertEquals("复制成功", LiveTests.toast());
        View underReview = row(list, 502, applies.getList());
        assertEquals(R.drawable.mc_bg_shape_live_status_blue, shadowOf(underReview.findViewById(R.id.tv_status).getBackground()).getCreatedFromResId());
        // An under-review row hides its info line altogether.
        assertEquals(View.GONE, underReview.findViewById(R.id.tv_info).getVisibility());

        // the tutorial link under the list opens the configured page
        assertEquals("怎么开展直播？点击查看直播教程", text(applies.getView(), R.id.tv_tutorials));
        applies.getView().findViewById(R.id.tv_tutorials).performClick();
        Intent tutorial = LiveTests.nextIntent();
        assertEquals(WebActivity.class.getName(), tutorial.getComponent().getClassName());
        // The tutorial opens WebActivity with the backend's live-course page as its url.
        assertEquals(backend().url() + "/media-county/h5/live-course", tutorial.getStringExtra("url"));

        // pulling down starts over at page one; a row opens the application's status page
        applies.autoRefresh();
        waitFor(() -> applies.getList().size() == 6);
        Ui.clickRow(list, 0);
        Intent status = LiveTests.nextIntent();
        assertEquals("com.telteria.live.ui.live.activity.LiveCreatedStatusActivity", status.getComponent().getClassName());
        // A row opens the status page with its own id as roomId.
        assertEquals(applies.getList().get(0).getId(), status.getIntExtra("roomId", 0));

        // Selecting the second tab and settling lets the second fragment load; its count is the
        // approved lives only.
        tabs.getTabAt(1).select();
        settle();
        MyLiveListFragment mine = (MyLiveListFragment) activity.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> mine.getList().size() == doctorsLives(true));
        assertTrue(mine.getRecyclerView().getLayoutManager() instanceof GridLayoutManager);
        assertEquals("2045人观看", text(row(mine.getRecyclerView(), 506, mine.getList()), R.id.tv_viewr_count));
        // live now: the streamer; a replay: the watch screen for its client; to start: the status page
        int[][] taps = {{505, 0}, {506, 1}, {509, 2}};
        String[] screens = {"com.easefun.polyv.streameralone.scenes.PLVSAStreamerAloneActivity",
                "com.telteria.live.ui.live.activity.LiveAssistActivity",
                "com.telteria.live.ui.live.activity.LiveCreatedStatusActivity"};
        // Settling before each tap lets the previous launch and scroll finish; every launch must
        // carry the tapped room's id.
        for (int[] tap : taps) {
            settle();
            row(mine.getRecyclerView(), tap[0], mine.getList()).performClick();
            Intent next = LiveTests.nextIntent();
            assertEquals(screens[tap[1]], next.getComponent().getClassName());
            assertEquals(tap[0], next.getIntExtra("roomId", 0));
        }
    }
}
