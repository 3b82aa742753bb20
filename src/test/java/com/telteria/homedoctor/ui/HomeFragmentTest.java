/*
 * Hosts Home_Fragment in a bare AppCompatActivity against the backend's doctor 10001. The tests
 * check the header, the count tiles, the banner, the live list, the document rows, the agreement
 * dialog, the QR popup and the certification card. Each test edits the backend's detail object in
 * place before hosting. setUp keeps a deep copy of it and restoreDetail puts that copy back after
 * every test. setUp also saves the token and doctorId in SpUtils; the token is what the document
 * link ends with. It registers the router providers so that navigation is recorded in
 * RouteStandIns.calls.
 */
package com.telteria.homedoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;
import static testsupport.Ui.clickRow;
import static testsupport.Ui.settle;
import static testsupport.Ui.text;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.adapter.MyRoomAdapter;
import com.telteria.homedoctor.widget.ProtocalDialog;
import com.telteria.servicemanager.interfaceapi.HomeBackApi;
import com.telteria.servicemanager.interfaceapi.MineBackApi;
import com.telteria.servicemanager.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import testsupport.RouteStandIns;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * A copy of the doctor detail taken before the test; the tests change the live object with
     * addProperty and remove.
     */
    private JsonObject savedDetail;

    @Before
    public void setUp() {
        Ui.start();
        RouteStandIns.provider("/HomeOnClickImpl/HomeOnClickImpl", HomeBackApi.class);
        RouteStandIns.provider("/MineBackImpl/MineBackImpl", MineBackApi.class);
        RouteStandIns.screen("/WebActivity/WebActivity");
        SpUtils.getInstance().save("token", "tk-home");
        SpUtils.getInstance().save("doctorId", 10001L);
        // A deep copy is needed because detail() returns the store's own object, which the test
        // then mutates.
        savedDetail = detail().deepCopy();
    }

    @After
    public void restoreDetail() {
        // The whole detail object is replaced, so every property a test added or removed is undone
        // at once.
        home().add("detail", savedDetail);
    }

    static JsonObject home() {
        // This is the live object in the backend store, so an edit here is seen by the fragment's
        // next request without any reload of the store.
        return backend().store().data.getAsJsonObject("homeDoctors").getAsJsonObject("10001");
    }

    static JsonObject detail() {
        return home().getAsJsonObject("detail");
    }

    /**
     * The fragment in a plain activity, as the main screen adds it, once the doctor detail has
     * been drawn (which hides the self-support badge either way).
     */
    static View host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView() on the next line is
        // non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        waitFor(() -> view.findViewById(R.id.isSelfSupport_layout).getVisibility() != View.VISIBLE);
        // Settling after the wait lets the work posted while the detail was drawn finish before
        // the caller reads views.
        settle();
        return view;
    }

    @Test
    public void homeTabShowsTheCardTilesBannerLivesAndDocumentsAndGatesTheAgreement() {
        // Emptying the agreed list makes the agreement dialog come up for this hosting; agreeing
        // later fills it with 3 entries.
        home().add("agreed", new JsonArray());
        View view = host(new Home_Fragment());

        assertEquals("李明", text(view, R.id.home_name));
        assertEquals("主治医师", text(view, R.id.home_titleName));
        // The three header counts are read in order: served patients, patient count and inquiries.
        assertEquals(Arrays.asList("12", "-", "5"), Arrays.asList(text(view, R.id.home_server_patiens),
                text(view, R.id.home_patient_count), text(view, R.id.home_inqurity_count)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.authentication).getVisibility());
        assertEquals("认证中", text(view, R.id.certification_to));
        // The banner's pager is the first child of the homeBanner container, and with the seeded
        // bannerList it has 3 pages.
        ViewPager banner = (ViewPager) ((ViewGroup) view.findViewById(R.id.homeBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        RecyclerView tiles = view.findViewById(R.id.my_room);
        List<String> tileNames = new ArrayList<>();
        ((MyRoomAdapter) tiles.getAdapter()).getData().forEach(tile -> tileNames.add(tile.getName() + tile.getUnReadCount()));
        assertEquals(Arrays.asList("我的问诊2", "我的处方3", "药品目录0", "出示二维码0"), tileNames);

        RecyclerView lives = view.findViewById(R.id.liveRecycler);
        waitFor(() -> lives.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, view.findViewById(R.id.rv_live_none).getVisibility());
        view.findViewById(R.id.liveMore).performClick();
        // The list compare is ordered: the IM account call must come before the route to the live
        // list.
        assertEquals(Arrays.asList("imAccount d_10001 im-pass-10001", "toJumeLiveList"), RouteStandIns.calls);

        clickRow(view.findViewById(R.id.rv_health), 1);
        // Row 1 of the health documents starts a web screen whose intent carries the title, and a
        // url ending in the document id and the token "tk-home" saved in setUp.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("【星河康联】为您提供的个人信息保护小知识，请查收", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("#/document?id=57cc41cacfb14bb5b807a4f419a72e6d&tk=tk-home"));

        // The dialog is shown after the data loads, not at once, so the test waits for a
        // ProtocalDialog to become the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProtocalDialog);
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.protocal_agree).performClick();
        waitFor(() -> !agreement.isShowing());
        // A single agree click stores 3 agreements in the backend.
        assertEquals(3, home().getAsJsonArray("agreed").size());

        home().add("agreed", new JsonArray());
        host(new Home_Fragment());
        // getLatestDialog still returns the earlier, dismissed dialog until a new one appears, so
        // the wait also requires a different instance.
        waitFor(() -> ShadowDialog.getLatestDialog() != agreement && ShadowDialog.getLatestDialog() instanceof ProtocalDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.protocal_disagree).performClick();
        // Only the last recorded call is checked, because the second hosting adds its own calls
        // before the disagree click.
        assertEquals("onCancelLogout", RouteStandIns.calls.get(RouteStandIns.calls.size() - 1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tilesAndHeaderLinksOpenTheirPagesAndTheQrTileShowsTheDoctorsCode() throws Exception {
        View view = host(new Home_Fragment());
        // Calls made while hosting are cleared, so the list below holds only the six clicks, in
        // click order.
        RouteStandIns.calls.clear();
        RecyclerView tiles = view.findViewById(R.id.my_room);
        clickRow(tiles, 0);
        clickRow(tiles, 1);
        clickRow(tiles, 2);
        view.findViewById(R.id.homefragment_server_patient_count).performClick();
        view.findViewById(R.id.homefragment_inqurity_count).performClick();
        view.findViewById(R.id.homefragment_patient_teach_count).performClick();
        // The first tile and the inquiry-count header both route to MyPhysicianVisits, which is
        // why that entry appears twice.
        assertEquals(Arrays.asList("push HomeDoctorBundle MyPhysicianVisits", "push HomeDoctorBundle Prescriptions",
                "OnClick2PageParams IMDoctorBundle DrugList id=10001,isShare=true",
                "push MyDoctorBundle PatientListPageNew", "push HomeDoctorBundle MyPhysicianVisits",
                "push MyDoctorBundle MyTaskPage"), RouteStandIns.calls);

        // Tile 3 opens a popup rather than a route, so no call is added and the latest PopupWindow
        // is read instead.
        clickRow(tiles, 3);
        PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(qr.isShowing());
        ImageView code = qr.getContentView().findViewById(R.id.scan_layout_imageView);
        // The code image is set after the popup shows, so the drawable can still be null right
        // after the click.
        waitFor(() -> code.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The bitmap's ARGB pixels are copied row by row into one int array, the form
        // RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code. The decoded text has to end
        // with the doctor id 10001.
        assertEquals("com.auditdoctor.scheme://qrcode=10001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());

        view.findViewById(R.id.rl_msg).performClick();
        // The message icon starts PushMessageListActivity, which is checked by the component class
        // name of the next started intent.
        assertEquals(PushMessageListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activityBannersAreNotAddedAgainOnResume() {
        // With no bannerList in the detail, the banner is left with 1 page.
        detail().remove("bannerList");
        Home_Fragment fragment = new Home_Fragment();
        View view = host(fragment);
        ViewGroup banner = view.findViewById(R.id.homeBanner);
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // back on the tab after a new patient came in
        detail().addProperty("patientCount", 13);
        // Calling onResume directly stands for coming back to the tab, and the patient count
        // raised to 13 is fetched again.
        fragment.onResume();
        // Waiting until the header shows 13 proves the resume refresh has been drawn before the
        // banner page count is checked a second time.
        waitFor(() -> "13".equals(text(view, R.id.home_server_patiens)));
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void certificationCardFollowsTheStatuses() {
        // practiceStatus 3 together with an auditRemark shows the failure text with the prompt to
        // edit.
        detail().addProperty("practiceStatus", 3);
        detail().addProperty("auditRemark", "执业证书照片不清晰");
        View view = host(new Home_Fragment());
        assertEquals("认证失败，去修改", text(view, R.id.certification_to));

        // The detail edits add up through this test, so every later hosting still has the earlier
        // fields set, such as practiceStatus 2.
        detail().addProperty("practiceStatus", 2);
        view = host(new Home_Fragment());
        assertEquals(View.GONE, view.findViewById(R.id.authentication).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.isPassCertification).getVisibility());
        assertEquals("认证成功", text(view, R.id.certification_to));

        // With practiceStatus still 2, platformAuditStatus 1 and newQrCode false switch the card
        // text to 审核中.
        detail().addProperty("platformAuditStatus", 1);
        detail().addProperty("newQrCode", false);
        view = host(new Home_Fragment());
        assertEquals("审核中", text(view, R.id.certification_to));

        detail().addProperty("platformAuditStatus", 3);
        // platformAuditStatus 3 with preliminaryStatus 0 shows 去认证, and brings back the default
        // nav in place of the pass nav.
        detail().addProperty("preliminaryStatus", 0);
        view = host(new Home_Fragment());
        assertEquals("去认证", text(view, R.id.certification_to));
        assertEquals(View.VISIBLE, view.findViewById(R.id.default_nav).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.pass_nav).getVisibility());
    }
}
