/*
 * Drives KitRouterBridge through a live BridgePage and follows each call to the screen, intent,
 * dialog, sheet or platform service it reaches, and to what its promise settles with. Robolectric
 * shadows play the device: nextStarted reads the next started intent, receiveResult feeds activity
 * results back, the main looper is idled for dialogs and playback, and grant gives the app its
 * runtime permissions. photo makes large noisy JPEGs so that compression can be measured.
 * OnePlaceGeocoder answers for a single coordinate, and MiniProgramProvider records what the
 * launch asks for. When an image comes back through other screens, each result must be fed back in
 * the order the flow produces it.
 */
package com.telteria.auditdoctor.rnmodule;

import static com.telteria.auditdoctor.rnmodule.BridgePage.map;
import static com.telteria.auditdoctor.rnmodule.BridgePage.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.hyphenate.util.PathUtil;
import com.ixdavo.mediaplayer.media.MediaManager;
import com.ixletix.rn.common.ui.RNActivity;
import com.ixletix.rn.kit.bridge.impl.route.KitRouterBridge;
import com.telteria.auditdoctor.R;
import com.telteria.auditdoctor.common.ui.WebViewActivity;
import com.telteria.auditdoctor.ui.PreviewPicActivity;
import com.telteria.auditdoctor.wxapi.WeChat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.imageio.ImageIO;

import ralrevo.webviewpdf.PDFActivity;

/** The app's router module, called as the JS of a running page calls KitRouterBridge. */
@RunWith(RobolectricTestRunner.class)
public class RNRouterModuleTest {
    private BridgePage page;
    private KitRouterBridge router;

    @Before
    public void setUp() {
        page = BridgePage.open();
        // Each test gets its own page, so promise numbers start at 1 and intents from earlier
        // tests are not read.
        router = page.module(KitRouterBridge.class);
    }

    private static void grant(String... permissions) {
        // Grants through the Application's shadow, so the app's permission checks pass for the
        // rest of the test.
        shadowOf((Application) app()).grantPermissions(permissions);
    }

    /** A photo as a camera writes it: a noisy JPEG well above the 100 KB the app leaves as it is. */
    static File photo(File file) throws Exception {
        // Random pixels from a fixed seed of 7 compress poorly and come out the same on every run,
        // so the JPEG is reliably large and any result smaller than it shows the app compressed
        // it.
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < 1200; y++) {
            for (int x = 0; x < 1600; x++) image.setRGB(x, y, random.nextInt(0xFFFFFF));
        }
        // Callers pass nested paths such as album/photo.jpg or Pictures/<name>, so the folder is
        // created first.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    @Test
    public void dispatchSchemeOpensTheKitPage() throws Exception {
        String content = new JSONObject().put("pluginId", "LoginDoctorBundle").put("moduleId", "index")
                .put("componentName", "Register").toString();
        router.dispatchScheme("alsk://rn_openpage?content=" + content, page.activity.getPageTag(), page.promise());

        Intent next = nextStarted();
        assertEquals(RNActivity.class.getName(), next.getComponent().getClassName());
        // The componentName from the content reaches the new RNActivity as the
        // intent_key_component_name extra.
        assertEquals("Register", next.getStringExtra("intent_key_component_name"));
    }

    @Test
    public void navigationHeightGivesTheStatusBarAndFixedBars() throws Exception {
        router.getEnvironmentNavigationHeight(map(), page.promise());

        JSONObject heights = page.resolved(1);
        // StatusH is the platform's status bar dimension; the other heights are fixed at 40, 70
        // and 0.
        int statusBar = app().getResources().getDimensionPixelSize(
                app().getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertEquals(statusBar, heights.getInt("StatusH"));
        assertEquals(40, heights.getInt("NavH"));
        assertEquals(70, heights.getInt("TabH"));
        assertEquals(0, heights.getInt("SafeH"));
    }

    @Test
    public void nativeWebOpensPdfInTheViewerAndPagesOrHtmlInTheWebScreen() {
        // An address ending in .pdf opens PDFActivity with pdfurl and title extras. Any other
        // content opens WebViewActivity, with ishtml false for an address and true for markup.
        String pdf = backend().url() + "/oss/upload/guide.pdf";
        router.openNativeWeb(map("title", "用药指南", "content", pdf), page.promise());
        Intent viewer = nextStarted();
        assertEquals(PDFActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(pdf, viewer.getStringExtra("pdfurl"));
        assertEquals("用药指南", viewer.getStringExtra("title"));

        router.openNativeWeb(map("title", "隐私政策", "content", "https://www.example.com/privacy"), page.promise());
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/privacy", web.getStringExtra("url"));
        assertFalse(web.getBooleanExtra("ishtml", true));

        router.openNativeWeb(map("title", "说明", "content", "<p>说明</p>"), page.promise());
        Intent html = nextStarted();
        assertEquals("<p>说明</p>", html.getStringExtra("url"));
        assertTrue(html.getBooleanExtra("ishtml", false));
    }

    /** Taps the first row of the phone sheet; the number it dials. */
    private static String dialFromSheet(String row) {
        PopupWindow sheet = shadowOf((Application) app()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        RecyclerView list = sheet.getContentView().findViewById(R.id.phone_list);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(row, ((TextView) first.findViewById(R.id.item_phone)).getText().toString());
        first.performClick();
        assertFalse(sheet.isShowing());
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().toString();
    }

    @Test
    public void telpromptAndCustomerServiceOfferTheNumberToDial() {
        // For openTelprompt the row shows the bare number. For customer service the row has label
        // text and tabs in front, while the dial data is still just tel: plus the number.
        router.openTelprompt(map("tel", "13800000001"), page.promise());
        assertEquals("tel:13800000001", dialFromSheet("13800000001"));

        router.openCustomerService(map(), page.promise());
        assertEquals("tel:02100000000", dialFromSheet("呼叫\t\t02100000000"));
    }

    @Test
    public void pickViewGivesThePickedDateOrListItem() throws Exception {
        // A time picker with mark 2020-3-15 answers with the zero-padded form 2020-03-15 under
        // selInfo.mark.
        router.showPickView(map("type", "time", "title", "出生日期", "mark", "2020-3-15", "data", List.of(),
                "isMaxDate", true, "isMinDate", false), page.promise());
        // The picker is shown through the main looper, so the looper is idled before its confirm
        // button can be found.
        shadowOf(Looper.getMainLooper()).idle();
        // The time picker's confirm button is found in the activity's views, while the list picker
        // below is looked up in a Dialog.
        page.activity.findViewById(R.id.pickview_sure).performClick();
        JSONObject date = page.resolved(1);
        assertEquals("出生日期", date.getString("title"));
        assertEquals("2020-03-15", date.getJSONObject("selInfo").getString("mark"));

        // The mark preselects its place in data: 内科 is index 1. Moving the wheel to 2 picks 儿科,
        // which comes back as both selInfo.mark and selInfo.title.
        router.showPickView(map("type", "department", "title", "科室", "mark", "内科",
                "data", List.of("外科", "内科", "儿科")), page.promise());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = dialog.findViewById(R.id.pickview_wheel);
        assertEquals(1, wheel.getValue());
        wheel.setValue(2);
        dialog.findViewById(R.id.pickview_sure).performClick();
        JSONObject item = page.resolved(2);
        assertEquals("科室", item.getString("title"));
        assertEquals("儿科", item.getJSONObject("selInfo").getString("mark"));
        assertEquals("儿科", item.getJSONObject("selInfo").getString("title"));
    }

    @Test
    public void albumImagesComeBackCompressed() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = photo(new File(app().getCacheDir(), "album/photo.jpg"));

        // An album request for up to 3 images opens ImageSelectorActivity, and once set up that
        // activity starts its own picker.
        router.getImageAction(map("type", "album", "number", 3), page.promise());
        Intent selecting = nextStarted();
        assertEquals(ImageSelectorActivity.class.getName(), selecting.getComponent().getClassName());
        ActivityController<ImageSelectorActivity> selector = Robolectric.buildActivity(ImageSelectorActivity.class, selecting).setup();
        Intent picker = nextStarted();
        // The picker's result goes to the selector first. The selector then finishes, and only its
        // result, fed to the page, settles the promise.
        shadowOf(selector.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(selector.get().isFinishing());
        shadowOf(page.activity).receiveResult(selecting, shadowOf(selector.get()).getResultCode(), shadowOf(selector.get()).getResultIntent());

        JSONObject result = page.resolved(1);
        assertTrue(result.getBoolean("result"));
        JSONArray images = result.getJSONArray("image");
        assertEquals(1, images.length());
        File compressed = new File(images.getString(0));
        // The single image returned is a new file in the external cache dir, smaller than the
        // photo picked.
        assertEquals(app().getExternalCacheDir(), compressed.getParentFile());
        assertTrue(compressed.length() > 0 && compressed.length() < photo.length());
    }

    /** The platform's geocoder, knowing one place. */
    @Implements(Geocoder.class)
    public static class OnePlaceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Only this exact coordinate returns an address; any other gives an empty list.
            if (latitude != 31.19 || longitude != 121.43) return List.of();
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "上海市徐汇区漕溪北路1号");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = OnePlaceGeocoder.class)
    public void locationGivesTheDevicesAddress() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.19);
        here.setLongitude(121.43);
        here.setTime(System.currentTimeMillis());
        // A GPS fix stamped with the current time, made the device's location through the
        // LocationManager shadow.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        router.getLocationInformation(map(), page.promise());

        // The promise resolves with the address line itself as a string.
        assertEquals("resolve 上海市徐汇区漕溪北路1号", page.settled(1));
    }

    @Test
    public void voiceRecordingStartsAndStopsIntoTheUsersVoiceFolder() throws Exception {
        grant(Manifest.permission.RECORD_AUDIO);
        // The IM login sets the voice folder and the doctor10001 prefix of the recording's name.
        BridgePage.imLogin("doctor10001");

        router.longTouchActionWithfrom(map(), page.promise());
        assertTrue(page.resolved(1).getBoolean("result"));
        // Starting resolves promise 1 with result true, and stopping resolves promise 2 with the
        // recording. No time passes in between, so fileTimeLength is 0.
        router.longTouchCancalActionWithfrom(map(), page.promise());

        JSONObject recorded = page.resolved(2);
        assertTrue(recorded.getBoolean("result"));
        File voice = new File(recorded.getString("filePath"));
        assertEquals(PathUtil.getInstance().getVoicePath(), voice.getParentFile());
        // The name is the user id followed only by digits and .mp3, e.g. doctor100011234.mp3.
        assertTrue(voice.getName(), voice.getName().matches("doctor10001\\d+\\.mp3"));
        assertEquals(0, recorded.getInt("fileTimeLength"));
    }

    @Test
    public void voiceMessagePlaysToTheEndAndStops() throws Exception {
        String url = backend().url() + "/oss/upload/voice.mp3";
        // Registers a 3000 ms media at the URL so the shadow player can play it to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3_000, 0));

        router.sendMessageVoice(map("voiceStatus", "play", "url", url), page.promise());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MediaManager.isPlaying());
        // Idling 4 seconds passes the 3 second end; playback completing is what resolves promise 1
        // with result true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(page.resolved(1).getBoolean("result"));

        router.sendMessageVoice(map("voiceStatus", "play", "url", url), page.promise());
        shadowOf(Looper.getMainLooper()).idle();
        // A stop during a second play halts it, and neither of these calls settles a promise, so
        // only the first play's promise has settled.
        router.sendMessageVoice(map("voiceStatus", "stop"), page.promise());
        assertFalse(MediaManager.isPlaying());
        assertEquals(1, page.settled.size());
    }

    @Test
    public void photographPreviewOpensTheImagesAtTheIndex() {
        String first = backend().url() + "/oss/upload/a.jpg";
        String second = backend().url() + "/oss/upload/b.jpg";

        // index becomes the position extra and list becomes the imagePaths extra, in the order
        // given.
        router.openPhotographPreviewAction(map("index", 1, "list", List.of(first, second)), page.promise());

        Intent preview = nextStarted();
        assertEquals(PreviewPicActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(List.of(first, second), preview.getStringArrayListExtra("imagePaths"));
        assertEquals(1, preview.getIntExtra("position", -1));
    }

    /** WeChat's provider that opens mini programs, recording what it is asked. */
    public static class MiniProgramProvider extends ContentProvider {
        /**
         * Static so the test can read what any instance recorded; the test clears it before use.
         */
        static final List<String> asked = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Keeps the method name from the URI's last segment together with the arguments, which
            // is where the username and path arrive.
            asked.add(uri.getLastPathSegment() + " " + Arrays.toString(selectionArgs));
            // An empty cursor with no columns is enough for the launch call to return.
            return new MatrixCursor(new String[0]);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void appletsOpenThroughWeChat() throws Exception {
        WeChat.install();
        MiniProgramProvider.asked.clear();
        Robolectric.setupContentProvider(MiniProgramProvider.class, "com.tencent.mm.sdk.comm.provider");

        router.openAppletsAction(map("username", "gh_d43f693ca31f", "path", "pages/index?id=1"), page.promise());

        // Exactly one query is made, to launchWXMiniprogram, and its arguments contain both the
        // username and the path.
        assertEquals(1, MiniProgramProvider.asked.size());
        String asked = MiniProgramProvider.asked.get(0);
        assertTrue(asked, asked.startsWith("launchWXMiniprogram ") && asked.contains("gh_d43f693ca31f") && asked.contains("pages/index?id=1"));
    }

    @Test
    public void withoutPermissionsImagesAndRecordingAnswerNoAndAskForThem() throws Exception {
        // the camera is not granted to the installed app
        PackageInfo installed = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // Drops CAMERA from the installed package's requested permissions, so it cannot be
        // granted.
        installed.requestedPermissions = Arrays.stream(installed.requestedPermissions)
                .filter(p -> !p.equals(Manifest.permission.CAMERA)).toArray(String[]::new);
        // The album request resolves at once with result false and no image, and asks for CAMERA
        // and WRITE_EXTERNAL_STORAGE in that order.
        router.getImageAction(map("type", "album", "number", 1), page.promise());
        assertFalse(page.resolved(1).getBoolean("result"));
        assertFalse(page.resolved(1).has("image"));
        assertNotNull(shadowOf(page.activity).getLastRequestedPermission());
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                List.of(shadowOf(page.activity).getLastRequestedPermission().requestedPermissions));

        // Starting a recording also resolves false at once, and asks for RECORD_AUDIO and CAMERA.
        router.longTouchActionWithfrom(map(), page.promise());
        assertFalse(page.resolved(2).getBoolean("result"));
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                List.of(shadowOf(page.activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void cameraPhotoIsAddedToTheGalleryAndComesBackCompressed() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // External storage is reported as mounted for the camera flow, which writes under the
        // external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        router.getImageAction(map("type", "camera"), page.promise());
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent carries a content URI from the app's file provider, whose last
        // segment names the file the camera is to write.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.yilijk.auditdoctor.fileprovider", output.getAuthority());
        // The test does the camera's work: it writes a large photo at Pictures/<last segment>
        // under external storage.
        File taken = photo(new File(Environment.getExternalStorageDirectory(), "Pictures/" + output.getLastPathSegment()));
        // The camera result carries no data, so the app reads back the file it named itself.
        shadowOf(page.activity).receiveResult(camera, Activity.RESULT_OK, null);

        JSONObject result = page.resolved(1);
        assertTrue(result.getBoolean("result"));
        File compressed = new File(result.getJSONArray("image").getString(0));
        assertTrue(compressed.length() > 0 && compressed.length() < taken.length());
        // The photo is added to MediaStore with its file name as DISPLAY_NAME.
        assertTrue(shadowOf(app().getContentResolver()).getInsertStatements().stream()
                .anyMatch(insert -> taken.getName().equals(insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME))));
    }
}
