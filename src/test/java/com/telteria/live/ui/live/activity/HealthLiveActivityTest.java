/*
 * Robolectric tests of the health live home screen against the stub backend. The first test checks
 * the upcoming-lives strip and its countdown, one tab per category with a paged grid of lives, and
 * that a tapped live opens LiveAssistActivity with a room id. It also covers the "更多" list of
 * upcoming lives and a failed category load reported in a toast. The second test empties the
 * stub's category list and checks that no dialog is still showing once the notices load.
 */
package com.telteria.live.ui.live.activity;

import static com.telteria.live.LiveTests.toast;
import static com.telteria.live.LiveTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.backend;
import static testsupport.Ui.settle;
import static testsupport.Ui.text;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telteria.live.LiveTests;
import com.telteria.live.R;
import com.telteria.live.ui.live.fragment.HealthLiveListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class HealthLiveActivityTest {

    @Rule
    public final LiveTests.Screens screens = new LiveTests.Screens();

    /**
     * Finds the tab's list fragment by its tag "f" followed by the tab index. It returns null
     * until that fragment exists, so it is used inside waitFor.
     */
    private static RecyclerView grid(HealthLiveActivity activity, int tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HealthLiveListFragment && ("f" + tab).equals(fragment.getTag())) {
                return fragment.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    /**
     * Counts only items of view type 0, so items of any other type stay out of the live count.
     */
    private static int rows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 0) rows++;
        }
        return rows;
    }

    @Test
    public void theHomeShowsUpcomingLivesCountingDownAndOneTabOfPagedLivesPerCategory() {
        HealthLiveActivity activity = LiveTests.open("/live/HealthLiveActivity");
        View page = activity.getWindow().getDecorView();
        waitFor(() -> "名医讲堂".equals(text(page, R.id.tv_bar_title)));
        assertEquals("直播预告", text(page, R.id.tv_title_notice));
        RecyclerView notices = activity.findViewById(R.id.rv_notice);
        assertEquals(3, notices.getAdapter().getItemCount());
        View first = Ui.row(notices, 0);
        // Matches a countdown such as "3天05时07分09秒  开播": days (commas allowed), then two-digit
        // hours, minutes and seconds, two spaces and "开播".
        waitFor(() -> text(first, R.id.tv_time).matches("[\\d,]+天\\d\\d时\\d\\d分\\d\\d秒  开播"));
        assertEquals("立即预约", text(first, R.id.tv_reserve));

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("心血管", text(tabs.getTabAt(0).getCustomView(), R.id.textview));
        assertEquals("内分泌", text(tabs.getTabAt(1).getCustomView(), R.id.textview));
        // The first tab's first page has six lives, and its request carries category_id 1.
        waitFor(() -> grid(activity, 0) != null && rows(grid(activity, 0)) == 6);
        RecyclerView cardiology = grid(activity, 0);
        assertEquals("1", backend().lastRequest("/media-county/api/live/live-list").query.get("category_id"));
        // Scrolling to the last item loads the next page, which takes the grid to eight lives and
        // sends page 2.
        cardiology.scrollToPosition(cardiology.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(cardiology) == 8);
        assertEquals("2", backend().lastRequest("/media-county/api/live/live-list").query.get("page"));
        cardiology.scrollToPosition(0);
        Ui.clickRow(cardiology, 0);
        Intent watch = LiveTests.nextIntent();
        assertEquals(LiveAssistActivity.class.getName(), watch.getComponent().getClassName());
        // A tapped live opens LiveAssistActivity with a positive roomId extra.
        assertTrue(watch.getIntExtra("roomId", 0) > 0);

        // "更多": every upcoming live, soonest first, a page at a time
        activity.findViewById(R.id.tv_more_notice).performClick();
        LiveNoticeListActivity more = LiveTests.next();
        waitFor(() -> more.getList().size() == 6);
        assertEquals("直播预告", text(more.getWindow().getDecorView(), R.id.tv_bar_title));
        // onLoadMore loads the second page, taking the list from six to eight, while the soonest
        // live stays first.
        more.onLoadMore(null);
        waitFor(() -> more.getList().size() == 8);
        assertEquals("高血压的日常管理", more.getList().get(0).getTitle());

        // a category's list that fails says why
        settle();
        // breakNext makes the next live-list request fail, so selecting the second tab gives a
        // toast that mentions 500.
        backend().breakNext("/media-county/api/live/live-list");
        tabs.getTabAt(1).select();
        waitFor(() -> toast() != null && toast().contains("500"));
    }

    @Test
    public void aPageWithOnlyUpcomingLivesClosesItsLoadingDialog() {
        // Changes the stub's shared page data in place, so finally puts the categories back for
        // later tests.
        JsonObject index = backend().store().data.getAsJsonObject("livePages").getAsJsonObject("doctor_live_index");
        JsonElement categories = index.get("live_category");
        index.add("live_category", new JsonArray());
        try {
            HealthLiveActivity activity = LiveTests.open("/live/HealthLiveActivity");
            RecyclerView notices = activity.findViewById(R.id.rv_notice);
            waitFor(() -> notices.getAdapter().getItemCount() == 3);
            // With no categories, every dialog shown during loading must be closed once the
            // notices arrive.
            assertTrue("a loading dialog still shows", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        } finally {
            index.add("live_category", categories);
        }
    }
}
