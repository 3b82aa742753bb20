/*
 * Checks the push message list. Pages are asked for with a rowKey rather than a page index, unread
 * rows show a marker, and a tap hands the message's scheme to the home route provider and marks it
 * read in the backend. An empty reply shows the empty view instead of the list. setUp keeps a deep
 * copy of the backend's pushMessages and restoreMessages puts it back, because the tap writes
 * isRead into the shared store.
 */
package com.telteria.homedoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;
import static testsupport.Ui.clickRow;
import static testsupport.Ui.row;
import static testsupport.Ui.settle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telteria.homedoctor.R;
import com.telteria.servicemanager.interfaceapi.HomeBackApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testsupport.RouteStandIns;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class PushMessageListActivityTest {
    /**
     * The path of each page query; counting requests to it tells when a new page has been asked
     * for.
     */
    private static final String QUERY = "/vbp-message/messagePushApi/queryPushMessage";
    private JsonArray savedMessages;

    @Before
    public void setUp() {
        Ui.start();
        RouteStandIns.provider("/HomeOnClickImpl/HomeOnClickImpl", HomeBackApi.class);
        savedMessages = home().getAsJsonArray("pushMessages").deepCopy();
    }

    @After
    public void restoreMessages() {
        home().add("pushMessages", savedMessages);
    }

    private static JsonObject home() {
        return backend().store().data.getAsJsonObject("homeDoctors").getAsJsonObject("10001");
    }

    /** Pulls up for the next page and waits until its reply has been shown. */
    private static void loadMore(SmartRefreshLayout refresh) {
        // The count is taken before the pull, so the wait can tell this page's request apart from
        // earlier ones.
        long before = backend().requests().stream().filter(r -> r.path.equals(QUERY)).count();
        // autoLoadMore returns true here because a load is started; the last assertion expects
        // false once no more data is left.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> {
            settle();
            // Both checks are needed: the state is None before the load starts, so the state alone
            // would pass at once.
            return backend().requests().stream().filter(r -> r.path.equals(QUERY)).count() > before
                    && refresh.getState() == RefreshState.None;
        });
    }

    @Test
    public void pagesByRowKeyMarksUnreadAndATapHandsOnTheSchemeAndReadsIt() throws Exception {
        PushMessageListActivity activity = Robolectric.buildActivity(PushMessageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.message_recyclerview);
        SmartRefreshLayout refresh = activity.findViewById(R.id.message_smart);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        settle();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.isReadView).getVisibility());
        // Row 0 is unread and shows the marker; row 2 is read, and its marker is INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.isReadView).getVisibility());

        loadMore(refresh);
        assertEquals(12, list.getAdapter().getItemCount());
        // The second page is asked for with rowKey pm-0003, not with a page number.
        assertEquals("pm-0003", new JSONObject(backend().lastRequest(QUERY).bodyText()).getString("rowKey"));

        clickRow(list, 0);
        assertEquals(Arrays.asList("dealPushMessage com.auditdoctor.scheme://push?type=message&id=5012"), RouteStandIns.calls);
        // The marker goes away only after the read reaches the backend, so this is awaited rather
        // than asserted at once.
        waitFor(() -> row(list, 0).findViewById(R.id.isReadView).getVisibility() == View.INVISIBLE);
        assertEquals("1", home().getAsJsonArray("pushMessages").get(0).getAsJsonObject().get("isRead").getAsString());

        loadMore(refresh);
        // The third query carries rowKey pm-0001 and adds no rows: the count stays 12 and
        // autoLoadMore then refuses.
        assertEquals("pm-0001", new JSONObject(backend().lastRequest(QUERY).bodyText()).getString("rowKey"));
        assertEquals(12, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        // An empty pushMessages array makes the first reply empty.
        home().add("pushMessages", new JsonArray());
        PushMessageListActivity activity = Robolectric.buildActivity(PushMessageListActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.message_empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.message_recyclerview).getVisibility());
    }
}
