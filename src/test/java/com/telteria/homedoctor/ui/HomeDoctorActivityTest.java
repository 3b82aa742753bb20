/*
 * Drives the pharmacist prescription screen under Robolectric against the test backend. It checks
 * the two status tabs, that scrolling to the end of the first page asks for page 2, and that
 * tapping a row routes to that prescription. It also checks that a pull to refresh which returns
 * nothing empties the reviewed list. The test swaps the backend's prescription array for an empty
 * one and puts the seeded array back in a finally block, so later tests still see the seeded data.
 */
package com.telteria.homedoctor.ui;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;
import static testsupport.Ui.clickRow;
import static testsupport.Ui.settle;
import static testsupport.Ui.text;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telteria.homedoctor.R;
import com.telteria.servicemanager.interfaceapi.HomeBackApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testsupport.RouteStandIns;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class HomeDoctorActivityTest {

    @Before
    public void setUp() {
        Ui.start();
        // Registering the provider at the route path the screen navigates through is what makes a
        // row tap show up as an entry in RouteStandIns.calls.
        RouteStandIns.provider("/HomeOnClickImpl/HomeOnClickImpl", HomeBackApi.class);
    }

    @Test
    public void tabsListPrescriptionsByStatusPageOnScrollAndOpenARow() {
        HomeDoctorActivity activity = Robolectric.buildActivity(HomeDoctorActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.home_doctor_tab);
        assertEquals("待审核", tabs.getTabAt(0).getText());
        assertEquals("已审核", tabs.getTabAt(1).getText());
        ViewPager pager = activity.findViewById(R.id.home_doctor_viewpager);
        RecyclerView pending = pager.getChildAt(0).findViewById(R.id.xrv_prescription);
        waitFor(() -> pending.getAdapter().getItemCount() == 10);
        settle();

        // The first page shows 10 rows. Scrolling to the last one (index 9) loads more, and the
        // list grows to 12, which is why the last request must carry pageIndex 2.
        pending.smoothScrollToPosition(9);
        waitFor(() -> {
            // Settling inside the condition lets the scroll and the load-more callbacks run on
            // every poll, not only once before waiting.
            settle();
            return pending.getAdapter().getItemCount() == 12;
        });
        assertEquals("2", backend().lastRequest("/ihospital-doctor/ihospital/pharmacist/prescriptionList").query.get("pageIndex"));

        // Row 0 has to be laid out again so that clickRow and findViewHolderForAdapterPosition(0)
        // find a view holder rather than a recycled, absent one.
        pending.scrollToPosition(0);
        clickRow(pending, 0);
        assertEquals("待审核", text(pending.findViewHolderForAdapterPosition(0).itemView, R.id.statusTv));
        assertEquals(Arrays.asList("push IMDoctorBundle Pharmacist id=rx-101,index=0,type=1"), RouteStandIns.calls);

        tabs.getTabAt(1).select();
        // The pager builds the second page only once the tab is selected and settled, so
        // getChildAt(1) comes after this.
        settle();
        RecyclerView reviewed = pager.getChildAt(1).findViewById(R.id.xrv_prescription);
        waitFor(() -> reviewed.getAdapter().getItemCount() == 2);
        settle();
        assertEquals("已通过", text(reviewed.findViewHolderForAdapterPosition(0).itemView, R.id.statusTv));

        // a pull to refresh that finds none left empties the list
        JsonObject home = backend().store().data.getAsJsonObject("homeDoctors").getAsJsonObject("10001");
        JsonArray seeded = home.getAsJsonArray("prescriptions");
        home.add("prescriptions", new JsonArray());
        try {
            // A down at y=100 followed 50 ms later by an up at y=400 is a 300-pixel downward drag
            // on the list, which starts its pull to refresh.
            reviewed.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
            reviewed.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 400, 0));
            waitFor(() -> reviewed.getAdapter().getItemCount() == 0);
        } finally {
            // The seeded array goes back even when the wait fails, because the store's data is
            // shared with the tests that run after this one.
            home.add("prescriptions", seeded);
        }
    }
}
