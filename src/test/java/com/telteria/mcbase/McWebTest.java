/*
 * Exercises the web and file side of the base module under Robolectric: WebActivity loading its
 * URL, WebCommonUrlHandler sorting links into the document viewer, a deep link or a pass-through,
 * SchemeFilterActivity turning imdt links into routed screens, X5OpenFileActivity downloading a
 * document and handing it to another app, plus ImagePreviewUtil and QuickShot. Started screens are
 * read from the application shadow's queue one intent at a time, so each assertion takes the next
 * one in start order. The download cases use files served from the test backend's object store.
 */
package com.telteria.mcbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.telteria.mcbase.base.activity.SchemeFilterActivity;
import com.telteria.mcbase.base.web.WebActivity;
import com.telteria.mcbase.base.web.file.X5OpenFileActivity;
import com.telteria.mcbase.base.web.intercepter.WebCommonUrlHandler;
import com.telteria.mcbase.utils.ImagePreviewUtil;
import com.telteria.mcbase.utils.quickshot.QuickShot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cc.shinichi.library.ImagePreviewActivity;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class McWebTest {

    @Before
    public void setUp() {
        TestSupport.useBackend();
        TestSupport.initRouter();
        MCBase.init((Application) app());
    }

    /**
     * Pops the next started intent from the application's queue; null once none remain.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) app()).getNextStartedActivity();
    }

    @Test
    public void webPageLoadsTheUrlAndRoutesDocumentAndDeepLinks() {
        Intent intent = new Intent(app(), WebActivity.class).putExtra("url", backend().url() + "/help.html").putExtra("title", "帮助中心");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The web view is found as the first child of the activity_web container.
        WebView web = (WebView) ((FrameLayout) activity.findViewById(R.id.activity_web)).getChildAt(0);
        assertEquals(backend().url() + "/help.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("帮助中心", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());

        WebCommonUrlHandler handler = new WebCommonUrlHandler(activity);
        // A link to a document file is handled by starting X5OpenFileActivity with the link as its
        // url extra.
        assertTrue(handler.handlerUrl("https://files.example/guide.docx"));
        Intent document = nextStarted();
        assertEquals(X5OpenFileActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("https://files.example/guide.docx", document.getStringExtra("url"));

        // An imdt link is handled by starting an intent whose data is that link.
        assertTrue(handler.handlerUrl("imdt://app/base/WebActivity?url=x"));
        assertEquals("imdt", nextStarted().getData().getScheme());
        // An ordinary page returns false, leaving it to the web view.
        assertEquals(false, handler.handlerUrl("https://www.example/page"));
    }

    @Test
    public void deepLinkOpensItsRouteOrFallsBackToMain() {
        // Query parameters are URL-encoded in the link and arrive decoded as extras of the routed
        // screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("imdt://app/base/WebActivity?url=https%3A%2F%2Fa.example&title=T"));
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        Intent opened = nextStarted();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("T", opened.getStringExtra("title"));
        // a live's and a document's links carry their parameters
        Robolectric.buildActivity(SchemeFilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("imdt://app/live/CreatedDetailActivity?roomId=509"))).setup();
        // roomId arrives as an int extra, not a string.
        assertEquals(509, nextStarted().getIntExtra("roomId", 0));
        Robolectric.buildActivity(SchemeFilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("imdt://app/base/X5OpenFileActivity?url=https%3A%2F%2Fa.example%2Fr.pdf&fileType=pdf&title=R"))).setup();
        opened = nextStarted();
        assertEquals(X5OpenFileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://a.example/r.pdf pdf R", opened.getStringExtra("url") + " " + opened.getStringExtra("fileType") + " " + opened.getStringExtra("title"));

        // an unknown route: the main screen
        Robolectric.buildActivity(SchemeFilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("imdt://app/nowhere/Screen"))).setup();
        // An unmatched route falls back to the main screen, checked by class name.
        assertEquals("com.telteria.auditdoctor.ui.MainActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void documentIsDownloadedIntoOfficeAndHandedToAnotherApp() throws Exception {
        byte[] pdf = "%PDF-1.4 报告".getBytes("UTF-8");
        // The bytes are stored under the key that the backend serves at /oss/ plus that key.
        backend().store().objects.put("upload/report.pdf", pdf);
        String url = backend().url() + "/oss/upload/report.pdf";
        // Internet, storage and all-files permissions are granted up front so the download and
        // hand-off proceed without a prompt.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((Application) app()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // free space on the device's storage
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        // The pdf extension must map to application/pdf for the hand-off intent to carry that
        // type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        // an app that views PDFs
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/pdf");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A registered activity with a matching filter gives the view intent somewhere to resolve.
        ComponentName viewer = new ComponentName("com.reader", "com.reader.View");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(viewer, filter);

        Intent intent = new Intent(app(), X5OpenFileActivity.class).putExtra("url", url).putExtra("title", "报告");
        Robolectric.buildActivity(X5OpenFileActivity.class, intent).setup();
        // The download is saved under files/office, named by the MD5 of the full URL plus the
        // extension, so one URL always maps to one file.
        File saved = new File(app().getFilesDir(), "office/" + EncryptUtils.encryptMD5ToString(url) + ".pdf");
        // The download runs in the background; the wait ends once every byte is on disk.
        waitFor(() -> saved.length() == pdf.length);
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
        AtomicReference<Intent> handed = new AtomicReference<>();
        // Other screens may start first, so intents are popped until a view intent turns up.
        waitFor(() -> {
            Intent next = nextStarted();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) handed.set(next);
            return handed.get() != null;
        });
        assertEquals("application/pdf", handed.get().getType());
    }

    @Test
    public void failedDownloadSaysSo() {
        shadowOf((Application) app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // missing.docx is not in the store, so the download fails and the tips text says so.
        Intent intent = new Intent(app(), X5OpenFileActivity.class).putExtra("url", backend().url() + "/oss/upload/missing.docx");
        X5OpenFileActivity activity = Robolectric.buildActivity(X5OpenFileActivity.class, intent).setup().get();
        TextView tips = activity.findViewById(R.id.tv_tips);
        waitFor(() -> "文件下载失败!".contentEquals(tips.getText()));
    }

    @Test
    public void previewOpensOneOrSeveralImages() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // An index past the end, 5 for two images, comes out as 1, and each URL gains an ?i=
        // suffix with its position.
        ImagePreviewUtil.readImgs(Arrays.asList("https://img.example/a.jpg", "https://img.example/b.jpg"), 5);
        // The preview is started from the activity just built, so that activity's shadow holds the
        // intent.
        Intent several = shadowOf(top).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), several.getComponent().getClassName());
        assertEquals(Arrays.asList("https://img.example/a.jpg?i=0", "https://img.example/b.jpg?i=1"), several.getStringArrayListExtra("images"));
        assertEquals(1, several.getIntExtra("index", -1));

        ImagePreviewUtil.readImg("https://img.example/c.jpg");
        // A single image is previewed with no position suffix.
        assertEquals(List.of("https://img.example/c.jpg"), shadowOf(top).getNextStartedActivity().getStringArrayListExtra("images"));
    }

    @Test
    public void quickShotSavesTheViewAsPng() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView poster = new TextView(activity);
        poster.setText("邀请函");
        // The view is laid out by hand at 200 by 100 because it is never attached, so it has a
        // size to draw.
        poster.layout(0, 0, 200, 100);
        List<String> paths = new ArrayList<>();
        // setSavePhotoAlbum(false) keeps the output out of the photo album. Success and failure
        // both add to paths, so the wait below ends either way.
        QuickShot.of(poster).setSavePhotoAlbum(false).setResultListener(new QuickShot.QuickShotListener() {
            @Override
            public void onQuickShotSuccess(String path) {
                paths.add(path);
            }

            @Override
            public void onQuickShotFailed(String path, String errorMsg) {
                paths.add("failed " + errorMsg);
            }
        }).toPNG().save();
        waitFor(() -> !paths.isEmpty());
        assertTrue(paths.get(0), paths.get(0).endsWith(".png"));
        byte[] png = Files.readAllBytes(new File(paths.get(0)).toPath());
        assertNotNull(png);
        // 0x89 followed by 'P' is the start of the PNG file signature.
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
    }
}
