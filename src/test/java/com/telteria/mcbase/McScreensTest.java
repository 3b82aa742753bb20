/*
 * Drives the base module's shared screens and dialogs under Robolectric: overlays and toolbar of
 * the base activity through WebActivity, paging in BaseListRefreshActivity through a local
 * subclass, tab building in BaseTabLayoutActivity, and the DialogUtils dialogs. setUp points the
 * app at the test backend, sets up routing and initialises MCBase before every test. The inner
 * activity subclasses record what their base classes call back, so tests can assert on page
 * numbers and selected positions.
 */
package com.telteria.mcbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telteria.mcbase.base.activity.BaseListRefreshActivity;
import com.telteria.mcbase.base.activity.BaseTabLayoutActivity;
import com.telteria.mcbase.base.web.WebActivity;
import com.telteria.mcbase.bean.TabBean;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.servicemanager.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class McScreensTest {

    @Before
    public void setUp() {
        TestSupport.useBackend();
        TestSupport.initRouter();
        MCBase.init((Application) app());
    }

    @Test
    public void baseActivityShowsOverlaysAndToolbarTitleAndBack() {
        // about:blank keeps the web view off the network; the title extra becomes the toolbar
        // title.
        Intent intent = new Intent(app(), WebActivity.class).putExtra("title", "帮助").putExtra("url", "about:blank");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("帮助", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());

        activity.showLoadingView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tips_progress).getVisibility());
        // Showing the empty view hides the loading progress; a null argument gives the default
        // empty-list text.
        activity.showDefaultEmptyView(null);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tips_progress).getVisibility());
        assertEquals("列表为空", ((TextView) activity.findViewById(R.id.tv_err_tips)).getText().toString());
        List<String> clicks = new ArrayList<>();
        // The listener given here is wired to the error button, so one click runs it once.
        activity.showErrorView(0, "加载失败", "重试", v -> clicks.add("retry"));
        activity.findViewById(R.id.tv_err_button).performClick();
        assertEquals(List.of("retry"), clicks);
        activity.hideErrView();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_err_content).getVisibility());

        // The toolbar's first child acts as the back control; clicking it finishes the activity.
        activity.getToolbar().getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A list host: pages of 10 from a source of 25, handed over after a refresh or load-more. */
    public static class PagedListActivity extends BaseListRefreshActivity<String> {
        /**
         * Page numbers in the order deliver was called, so tests can check the sequence requested.
         */
        final List<Integer> requested = new ArrayList<>();

        @Override
        protected BaseQuickAdapter<String, BaseViewHolder> onCreateAdapter() {
            return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
        }

        /**
         * Serves page mCurrentPage from a source of 25 items, 10 per page: page 1 gives item0 to
         * item9, and page 3 runs from 20 up to min(25, 30), so it gives item20 to item24. A
         * refresh clears the list first. Load-more stays enabled only after a full page, so the
         * short third page ends paging. Both finish calls close whichever indicator is running.
         */
        void deliver(boolean refresh) {
            requested.add(mCurrentPage);
            List<String> page = new ArrayList<>();
            for (int i = (mCurrentPage - 1) * 10; i < Math.min(25, mCurrentPage * 10); i++) page.add("item" + i);
            if (refresh) getList().clear();
            getAdapter().addData(page);
            setEnableLoadMore(page.size() == 10);
            finishRefresh();
            finishLoadMore();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // The base onRefresh runs first; the test expects it to set mCurrentPage back to 1
            // before deliver reads it.
            super.onRefresh(refreshLayout);
            deliver(true);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Load-more advances the page itself before delivering, without calling the base
            // class.
            mCurrentPage++;
            deliver(false);
        }
    }

    private static void idle() {
        // Runs delayed work on the main looper up to two seconds ahead, such as what autoRefresh
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void listRefreshPagesThroughAndRefreshStartsOverAtPageOne() {
        PagedListActivity activity = Robolectric.buildActivity(PagedListActivity.class).setup().get();
        // autoRefresh leads to onRefresh, which delivers page 1.
        activity.autoRefresh();
        idle();
        activity.onLoadMore(null);
        activity.onLoadMore(null);
        // Pages 1, 2 and 3 give 10 + 10 + 5 = 25 items, the last at index 24.
        assertEquals(List.of(1, 2, 3), activity.requested);
        assertEquals(25, activity.getList().size());
        assertEquals("item24", activity.getList().get(24));

        // A second refresh clears the list and reloads page 1 only, leaving 10 items.
        activity.autoRefresh();
        idle();
        assertEquals(1, activity.getCurrentPage());
        assertEquals(10, activity.getList().size());
    }

    public static class TabsActivity extends BaseTabLayoutActivity {
        final List<Integer> selected = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // setData runs after super.onCreate so the base layout and binding exist; two TabBeans
            // in MODE_FIXED give two tabs, each built from the custom tab view with its textview.
            super.onCreate(savedInstanceState);
            List<TabBean> tabs = new ArrayList<>();
            tabs.add(new TabBean(new Fragment(), "待审核"));
            tabs.add(new TabBean(new Fragment(), "已通过"));
            setData(TabLayout.MODE_FIXED, tabs);
        }

        @Override
        public void onPageSelected(int position) {
            selected.add(position);
        }
    }

    @Test
    public void tabsComeFromTabBeansWithTheCustomTabView() {
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        TabLayout tabs = activity.mBinding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("已通过", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.textview)).getText().toString());
        tabs.getTabAt(1).select();
        // Idling the main looper lets the tab selection reach the ViewPager2 and the
        // onPageSelected callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.mBinding.viewpager2.getCurrentItem());
        assertTrue(activity.selected.contains(1));
    }

    private static TextView view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void dialogsShowTheirTextsAndHandBackTheChoice() {
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        WebActivity activity = controller.get();
        List<String> events = new ArrayList<>();

        // The one-argument showTips gives a default title, hides the negative button and is
        // dismissed by the positive one.
        Dialog tips = DialogUtils.showTips(activity, "内容");
        assertEquals("提示", view(tips, R.id.tv_title).getText().toString());
        assertEquals(View.GONE, view(tips, R.id.tv_negative).getVisibility());
        view(tips, R.id.tv_positive).performClick();
        assertTrue(!tips.isShowing());

        assertEquals("标题", view(DialogUtils.showTips(activity, "标题", "内容"), R.id.tv_title).getText().toString());

        // With only a positive listener, the negative button closes the dialog without recording
        // anything. With both listeners, each button calls its own, so events ends as cancel then
        // ok.
        Dialog confirm = DialogUtils.showTips(activity, "确定吗", (d, w) -> events.add("ok"));
        view(confirm, R.id.tv_negative).performClick();
        Dialog both = DialogUtils.showTips(activity, "确定吗", (d, w) -> events.add("ok"), (d, w) -> events.add("cancel"));
        view(both, R.id.tv_negative).performClick();
        Dialog again = DialogUtils.showTips(activity, "确定吗", (d, w) -> events.add("ok"), (d, w) -> events.add("cancel"));
        view(again, R.id.tv_positive).performClick();
        assertEquals(List.of("cancel", "ok"), events);

        // The saved mobile pre-fills the login dialog. The positive button hands the typed mobile
        // and password to the callback, which lands at index 2 after cancel and ok.
        SpUtils.getInstance().save("mobile", "13800000001");
        Dialog login = DialogUtils.showLoginDialog(activity, (mobile, password) -> events.add(mobile + "/" + password));
        assertEquals("13800000001", view(login, R.id.et_mobile).getText().toString());
        view(login, R.id.et_password).setText("secret");
        view(login, R.id.tv_positive).performClick();
        assertEquals("13800000001/secret", events.get(2));

        DialogUtils.showMeetingProtocol(activity, 42);
        // The protocol dialog is taken from ShadowDialog as the latest one shown; its negative
        // button dismisses it.
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertEquals("请您先签署讲者协议!", view(protocol, R.id.tv_content).getText().toString());
        view(protocol, R.id.tv_negative).performClick();
        assertTrue(!protocol.isShowing());

        // showLoadingDialog and hideLoadingDialog show and dismiss one and the same dialog.
        activity.showLoadingDialog();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        activity.hideLoadingDialog();
        assertTrue(!wait.isShowing());
    }
}
