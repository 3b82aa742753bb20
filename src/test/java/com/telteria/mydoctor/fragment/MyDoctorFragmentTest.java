package com.telteria.mydoctor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;
import static testsupport.Ui.clickRow;
import static testsupport.Ui.row;
import static testsupport.Ui.settle;
import static testsupport.Ui.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telteria.mydoctor.R;
import com.telteria.mydoctor.activity.MyDoctorActivity;
import com.telteria.mydoctor.activity.SettingActivity;
import com.telteria.servicemanager.interfaceapi.HomeBackApi;
import com.telteria.servicemanager.interfaceapi.MineBackApi;
import com.telteria.servicemanager.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.RouteStandIns;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class MyDoctorFragmentTest {

    @Before
    public void setUp() {
        Ui.start();
        // The second path segment ("HomeOnClickImpl") becomes the route group through group(). The
        // recorder is registered as the HomeBackApi provider, so clicks are logged instead of
        // navigating.
        RouteStandIns.provider("/HomeOnClickImpl/HomeOnClickImpl", HomeBackApi.class);
        RouteStandIns.provider("/MineBackImpl/MineBackImpl", MineBackApi.class);
    }

    /**
     * Returns the Gson object for doctor 10001 held in the stub backend's store itself, so edits
     * to it change what the backend serves until they are undone.
     */
    private static JsonObject home() {
        return backend().store().data.getAsJsonObject("homeDoctors").getAsJsonObject("10001");
    }

    @Test
    public void mineTabFillsHeaderAndSortedMenuAndEachEntryOpensItsPage() {
        // setup() takes the activity through create, start and resume. Views are looked up from
        // the decor view so the search reaches everything attached to the window.
        View view = Robolectric.buildActivity(MyDoctorActivity.class).setup().get().getWindow().getDecorView();
        RecyclerView menu = view.findViewById(R.id.user_info_recycler);
        // The menu is filled from a backend reply, so the test polls until all nine rows are
        // bound. settle() then lets pending main-looper work finish before any text is read.
        waitFor(() -> menu.getAdapter().getItemCount() == 9);
        settle();
        assertEquals(Arrays.asList("李明", "主治医师", "市第一人民医院", "12", "36", "1234.50"), Arrays.asList(
                text(view, R.id.user_info_name), text(view, R.id.user_info_profession), text(view, R.id.user_info_address),
                text(view, R.id.patientCount), text(view, R.id.packetCount), text(view, R.id.point)));
        List<String> rows = new ArrayList<>();
        // Each row's title and detail are joined into one string. A row with a detail, such as the
        // first row with its certification status, reads as title plus status; rows without a
        // detail show only the title.
        for (int i = 0; i < 9; i++) {
            rows.add(text(row(menu, i), R.id.mine_user_info_item_title) + text(row(menu, i), R.id.mine_list_detail));
        }
        assertEquals(Arrays.asList("多点执业认证认证成功", "我的问诊", "我的处方", "我的医责险", "问诊设置", "我的常用处方",
                "给我的评价", "电子签名", "帮助与反馈"), rows);
        // The expected values are the doctor id 10001 and a clientId of "c-" followed by that id;
        // the defaults 0 and "" would appear if nothing had been saved.
        assertEquals(10001L, SpUtils.getInstance().getLong("doctorId", 0));
        assertEquals("c-10001", SpUtils.getInstance().getString("clientId", ""));

        clickRow(menu, 0);
        clickRow(menu, 2);
        clickRow(menu, 8);
        view.findViewById(R.id.jump_persionInfoPage).performClick();
        view.findViewById(R.id.user_info_patients).performClick();
        // The expected list follows the click order, because the recorder appends one string per
        // call and leaves Context arguments out.
        assertEquals(Arrays.asList("onListClick2 MyDoctorBundle QualificationPass azUseNew=true,notEdit=3",
                "onListClick HomeDoctorBundle Prescriptions", "onListClick MyDoctorBundle HelpAndBackPage",
                "onListClick MyDoctorBundle BaseInfo", "onListClick MyDoctorBundle PatientListPageNew"), RouteStandIns.calls);
        // The settings bar starts an activity directly rather than through a route, so it is
        // checked on the application's shadow, not in the recorded calls.
        view.findViewById(R.id.tv_setting_bar).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignReplyWithoutDataShowsItsMessage() {
        // remove returns the removed element so that finally can put it back; otherwise later
        // tests sharing the store would see no sign entry.
        JsonElement sign = home().remove("sign");
        try {
            Robolectric.buildActivity(MyDoctorActivity.class).setup();
            // The toast (未找到签约信息) is polled for because the reply without data arrives
            // asynchronously.
            waitFor(() -> "未找到签约信息".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            home().add("sign", sign);
        }
    }
}
