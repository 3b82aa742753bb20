/*
 * Tests of each tag that React pages send through KitRouterBridge.toNativeGeneralAction, run
 * against a live React login page opened by BridgePage. setUp opens the page and takes the bridge
 * from its React context. toNative builds the map JS would pass, with the tag first and then
 * name/value pairs, and gives it a recording promise, so answers are read back in arrival order.
 * Tags that answer nothing are checked through their effects: preferences, started activities,
 * dialogs, toasts, the backend's request log, the IM client or the requests sent to WeChat.
 */
package com.telteria.auditdoctor.rnmodule;

import static com.telteria.auditdoctor.rnmodule.BridgePage.map;
import static com.telteria.auditdoctor.rnmodule.BridgePage.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ixletix.rn.kit.bridge.impl.route.KitRouterBridge;
import com.telteria.auditdoctor.ui.FaceActivity;
import com.telteria.auditdoctor.ui.MainActivity;
import com.telteria.auditdoctor.utils.SearchSpUtils;
import com.telteria.auditdoctor.utils.ThreeSDKInitUtils;
import com.telteria.auditdoctor.utils.UmengUtils;
import com.telteria.auditdoctor.wxapi.WeChat;
import com.telteria.homedoctor.entity.MediaEntity;
import com.telteria.homedoctor.entity.VideoEntity;
import com.telteria.homedoctor.ui.MediaPlayerActivity;
import com.telteria.homedoctor.ui.VideoInfoActivity;
import com.telteria.servicemanager.utils.GlobalParamUtils;
import com.telteria.servicemanager.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import testsupport.RouteStandIns;

/** The tags JS sends through KitRouterBridge.toNativeGeneralAction to the app's router module. */
@RunWith(RobolectricTestRunner.class)
public class RNGeneralActionTest {
    private BridgePage page;
    private KitRouterBridge router;

    @Before
    public void setUp() {
        page = BridgePage.open();
        router = page.module(KitRouterBridge.class);
    }

    /**
     * keysAndValues must alternate names and values. They are appended after the tag pair and
     * paired up by BridgePage.map. Each call gets a new promise, but settlement numbers count
     * across all calls in one test.
     */
    private void toNative(String tag, Object... keysAndValues) {
        List<Object> all = new ArrayList<>(List.of("tag", tag));
        all.addAll(List.of(keysAndValues));
        router.toNativeGeneralAction(map(all.toArray()), page.promise());
    }

    /** An image on the stub backend's file store, as the app's pages link to them. */
    private static String image(String name, int width, int height) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        backend().store().objects.put("upload/" + name, jpeg.toByteArray());
        return backend().url() + "/oss/upload/" + name;
    }

    @Test
    public void storedLoginComesBackWithTheImPassword() throws Exception {
        String token = backend().store().login("10001");
        // dataStorage takes the login fields plus a nested account map. Fields from both levels
        // are stored, as the nickName check shows.
        toNative("dataStorage", "data", Map.of("type", "1", "mobile", "13800000001", "token", token,
                "imAccount", "doctor10001", "imPassword", "im-secret", "passportId", 10001,
                "account", Map.of("imgUrl", "/oss/upload/avatar.png", "openId", "open-1", "nickName", "李医生")));
        assertEquals(token, SpUtils.getInstance().getString("token", ""));
        assertEquals("李医生", SpUtils.getInstance().getString("nickName", ""));

        // getDataStorage resolves everything stored, with the account fields flattened to the top
        // level, the IM password included and a private flag set to true.
        toNative("getDataStorage");

        JSONObject stored = page.resolved(1);
        assertEquals("doctor10001", stored.getString("imAccount"));
        assertEquals("im-secret", stored.getString("imPassword"));
        assertEquals(token, stored.getString("token"));
        assertEquals(10001, stored.getLong("passportId"));
        assertEquals("/oss/upload/avatar.png", stored.getString("imgUrl"));
        assertEquals("open-1", stored.getString("openId"));
        assertTrue(stored.getBoolean("private"));
    }

    @Test
    public void temporaryDataIsKeptForThePagesAndThePharmacistHomeGlobally() {
        // The value is a JSON string. Under the pharmacisthome key it is also parsed into the
        // global pharmacist-home data, which the last two checks read.
        toNative("temporarySetDataStorage", "data", Map.of("dataKey", "pharmacisthome",
                "dataValue", "{\"pharmacistIndex\":2,\"pharmacistType\":1,\"pharmacistStatus\":\"7\"}"));
        toNative("temporaryGetDataStorage", "data", Map.of("dataKey", "pharmacisthome"));
        // A key never set resolves with an empty string rather than rejecting, so settlement 2 is
        // "resolve " followed by nothing.
        toNative("temporaryGetDataStorage", "data", Map.of("dataKey", "never-set"));

        assertEquals("resolve {\"pharmacistIndex\":2,\"pharmacistType\":1,\"pharmacistStatus\":\"7\"}", page.settled(1));
        assertEquals("resolve ", page.settled(2));
        assertEquals(2, GlobalParamUtils.getInstance().getPharmacisthomeData().getPharmacistIndex());
        assertEquals("7", GlobalParamUtils.getInstance().getPharmacisthomeData().getPharmacistStatus());
    }

    @Test
    public void searchHistoryIsSavedReadNewestFirstWithoutRepeatsAndRemoved() throws Exception {
        SearchSpUtils.getInstance().removekey("searchHistory");
        // Saving a term again adds no second copy. After [A, B] and then [A], the history still
        // holds two terms with the re-saved one first.
        toNative("localStorage", "type", "setData", "fileName", "searchHistory", "data", List.of("感冒", "发烧"));
        toNative("localStorage", "type", "setData", "fileName", "searchHistory", "data", List.of("感冒"));
        // The getData answer's isSuccess field holds the operation name, not a boolean.
        toNative("localStorage", "type", "getData", "fileName", "searchHistory", "count", 10, "data", List.of());

        JSONObject history = page.resolved(1);
        assertEquals("getData", history.getString("isSuccess"));
        assertEquals("[\"感冒\",\"发烧\"]", history.getJSONArray("data").toString());
        // a count smaller than the history keeps the newest searches
        toNative("localStorage", "type", "setData", "fileName", "searchHistory", "data", List.of("阿莫西林"));
        toNative("localStorage", "type", "getData", "fileName", "searchHistory", "count", 2, "data", List.of());
        assertEquals("[\"阿莫西林\",\"感冒\"]", page.resolved(2).getJSONArray("data").toString());

        // setData settles nothing, because the first getData is settlement 1, but removData does
        // settle, which makes the next read settlement 4.
        toNative("localStorage", "type", "removData", "fileName", "searchHistory", "data", List.of());
        toNative("localStorage", "type", "getData", "fileName", "searchHistory", "count", 10, "data", List.of());
        assertEquals(0, page.resolved(4).getJSONArray("data").length());
    }

    @Test
    public void backToRootOpensTheMainScreenAndClosesThePage() {
        // The tag starts MainActivity and finishes the React page that sent it.
        toNative("backToRootVC");

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void loadingShowsAndHidesTheLoadingDialog() {
        // The dialog is shown and hidden through the main looper, so it is idled after each call.
        // The same dialog object must then be hidden.
        toNative("Loading", "isLoading", true);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        toNative("Loading", "isLoading", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void eventsAreSentOnlyInProduction() {
        // Outside production the tag reaches no backend and never settles the promise; both are
        // checked against the counts taken before the call.
        int before = backend().requests().size();
        toNative("BuriedPoint", "data", Map.of("actionID", "home_load", "info", "{\"page\":\"home\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, backend().requests().size());
        assertTrue(page.settled.isEmpty());
    }

    @Test
    public void rsaEncryptionIsForTheBackendsKey() throws Exception {
        // The answer is checked by decrypting it with the private key the backend's BaseApi holds,
        // read by reflection, using RSA with PKCS#1 padding. Whitespace is stripped first because
        // the Base64 text may be wrapped.
        toNative("RSAEncryption", "encryption", "13800000001");

        String encrypted = page.resolved(1).getString("encryption");
        Field key = Class.forName("stubbackend.BaseApi").getDeclaredField("SALT_PRIVATE_KEY");
        key.setAccessible(true);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode((String) key.get(null)))));
        assertEquals("13800000001", new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.replaceAll("\\s", "")))));
    }

    @Test
    public void videoAndAudioOpenTheirPlayers() {
        // The type field picks the player. video opens VideoInfoActivity with a VideoEntity, and
        // audio opens MediaPlayerActivity with a MediaEntity, each built from the data map.
        toNative("RnToNativePage", "type", "video", "data", Map.of("id", 7, "title", "高血压用药", "frequencyUrl", "/oss/upload/v.mp4"));
        Intent video = nextStarted();
        assertEquals(VideoInfoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("高血压用药", ((VideoEntity) video.getSerializableExtra("videoEntity")).getTitle());

        toNative("RnToNativePage", "type", "audio", "data", Map.of("title", "糖尿病讲座", "summary", "饮食", "frequencyUrl", "/oss/upload/a.mp3"));
        Intent audio = nextStarted();
        assertEquals(MediaPlayerActivity.class.getName(), audio.getComponent().getClassName());
        MediaEntity media = (MediaEntity) audio.getSerializableExtra("mediaEntity");
        assertEquals("糖尿病讲座", media.getTitle());
        assertEquals("/oss/upload/a.mp3", media.getFrequencyUrl());
    }

    @Test
    public void wxShareSendsEachKindToWeChat() throws Exception {
        // After WeChat.install the three shares each produce one request, which nextRequest
        // returns in the order they were sent.
        WeChat.install();

        toNative("wxShare", "type", "text", "openId", "open-1", "text", "明天门诊");
        toNative("wxShare", "type", "video", "openId", "open-1", "videoUrl", "https://v.example/1.mp4", "videoTitle", "讲座", "videoDescription", "第一讲");
        toNative("wxShare", "type", "h5", "openId", "open-1", "webUrl", "https://h5.example/a", "webTitle", "活动", "webDescription", "报名");

        Bundle text = WeChat.nextRequest();
        assertEquals("明天门诊", text.getString("_wxtextobject_text"));
        // The open id travels in the same request bundle as the shared content.
        assertEquals("open-1", text.getString("_wxapi_sendmessagetowx_req_use_open_id"));
        assertEquals("https://v.example/1.mp4", WeChat.nextRequest().getString("_wxvideoobject_videoUrl"));
        Bundle h5 = WeChat.nextRequest();
        assertEquals("https://h5.example/a", h5.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("活动", h5.getString("_wxobject_title"));
    }

    @Test
    public void wxShareWithoutWeChatSaysSo() {
        // Without WeChat.install the share only shows a toast, and nextRequest finds nothing sent.
        toNative("wxShare", "type", "text", "openId", "open-1", "text", "明天门诊");

        assertEquals("微信未安装，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(WeChat.nextRequest());
    }

    @Test
    public void sharePictureIsDrawnFromTheImagesAndReplacesTheLastOne() throws Exception {
        // Storage permission is granted so the picture is drawn. The test without it shows the
        // refusal instead.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The background, goods image and logo are fetched from the backend. The same data array
        // is sent twice.
        Object[] data = {"data", Map.of("shareBg", image("bg.jpg", 690, 825), "goodsUrl", image("goods.jpg", 400, 400),
                "xcxLogo", image("logo.jpg", 200, 200), "desc", "长按识别小程序", "shareTitle", "阿司匹林肠溶片")};

        toNative("generateSharePicture", data);
        JSONObject first = page.resolved(1);
        assertTrue(first.getBoolean("result"));
        assertTrue(new File(first.getString("filePath")).length() > 0);
        // Drawing a second time deletes the first file, so only the newest share picture stays on
        // disk.
        toNative("generateSharePicture", data);

        assertFalse(new File(first.getString("filePath")).exists());
        assertTrue(new File(page.resolved(2).getString("filePath")).exists());
    }

    @Test
    public void activityPosterAndDrugPictureAreSavedToTheGallery() throws Exception {
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpUtils.getInstance().save("UserName", "李明");
        // savepicture combines the activity image and the code image into one poster. It is saved
        // under Pictures with a fixed name prefix followed by digits.
        toNative("savepicture", "data", Map.of("imageRootPath", image("activity.jpg", 750, 1000), "codeIv", image("code.jpg", 200, 200)));
        JSONObject poster = page.resolved(1);
        assertTrue(poster.getBoolean("result"));
        assertEquals("保存图片成功", poster.getString("msg"));
        assertTrue(poster.getString("filePath").matches(".*/Pictures/活动图片\\d+\\.jpg"));

        File drug = new File(app().getCacheDir(), "drug-42.jpg");
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", drug);
        // saveDrugPicture takes a local file path under the key imagrUrl and keeps that file's
        // name in Pictures.
        toNative("saveDrugPicture", "imagrUrl", drug.getPath());
        assertTrue(page.resolved(2).getString("filePath").endsWith("/Pictures/drug-42.jpg"));

        List<String> titles = new ArrayList<>();
        // Both saves are also inserted into the media store, which the display names recorded by
        // the shadow content resolver show.
        shadowOf(app().getContentResolver()).getInsertStatements()
                .forEach(insert -> titles.add(insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
        assertTrue(titles.toString(), titles.contains("drug-42.jpg"));
        assertTrue(titles.stream().anyMatch(t -> t != null && t.startsWith("活动图片")));
    }

    @Test
    public void picturesWithoutStoragePermissionAnswerNoAndAskForIt() throws Exception {
        // Without storage permission, each of the three picture tags resolves rather than rejects,
        // with result false and the same message, in call order.
        toNative("savepicture", "data", Map.of("imageRootPath", "x", "codeIv", "y"));
        toNative("saveDrugPicture", "imagrUrl", "x");
        toNative("generateSharePicture", "data", Map.of());

        for (int i = 1; i <= 3; i++) {
            JSONObject answer = page.resolved(i);
            assertFalse(answer.getBoolean("result"));
            assertEquals("检测到您还没有打开相册保存权限，请前往手机设置开启相册权限！", answer.getString("msg"));
        }
        // The page's last permission request asks for camera and storage together, in that order.
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                List.of(shadowOf(page.activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void faceRecognitionOpensTheFaceScreenAndAnswersWithItsResult() throws Exception {
        // Camera permission is granted so the face screen is started straight away.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA);
        toNative("faceRecognition", "data", Map.of("certifyId", "cert-1"));
        Intent face = nextStarted();
        assertEquals(FaceActivity.class.getName(), face.getComponent().getClassName());

        // Running the face screen from that intent settles the promise that is still pending, with
        // code 1001 and the certifyId that was passed in.
        Robolectric.buildActivity(FaceActivity.class, face).setup();
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject result = page.resolved(1);
        assertEquals(1001, result.getInt("code"));
        assertEquals("cert-1", result.getString("certifyId"));
    }

    @Test
    public void deviceAnswersForFaceMetaInfoAndFunctionKeys() throws Exception {
        toNative("faceRecognitionMetaInfo");
        // The function-key answer reports isOpenGroup as false.
        toNative("getAllFunctionKey");

        JSONObject meta = page.resolved(1);
        assertEquals("android", meta.getString("deviceType"));
        assertEquals(app().getPackageName(), meta.getString("appName"));
        assertFalse(page.resolved(2).getBoolean("isOpenGroup"));
    }

    @Test
    public void videoPushCallsThePatientsVideo() {
        // RouteStandIns.screen is given the video-call route before the tag is sent. The started
        // intent must carry the videoId extra.
        RouteStandIns.screen("/call/VideoCallAssistActivity");
        toNative("MessageVideoPush", "videoId", "room-9");

        assertEquals("room-9", nextStarted().getStringExtra("videoId"));
    }

    @Test
    public void markMessageAsReadClearsTheConversationsUnread() {
        BridgePage.imLogin("doctor10001");
        // A patient id unique to this run keeps messages from other runs out of this
        // conversation's unread count.
        String patient = "patient" + System.nanoTime();
        for (String text : new String[]{"医生您好", "在吗"}) {
            EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(patient);
            message.addBody(new EMTextMessageBody(text));
            EMClient.getInstance().chatManager().receiveMessages(message);
        }
        // Two received messages give an unread count of 2 before the tag is sent, so the drop to 0
        // comes from the tag.
        assertEquals(2, EMClient.getInstance().chatManager().getConversation(patient).getUnreadMsgCount());

        toNative("markMessageAsRead", "conversationId", patient);

        assertEquals(0, EMClient.getInstance().chatManager().getConversation(patient).getUnreadMsgCount());
    }

    @Test
    public void agreeingStartsTheThirdPartiesAndRegistersForPush() throws Exception {
        // Both SDK flags and the stored device token are reset, and earlier salt requests are
        // counted, so each effect seen afterwards comes from this tag.
        ThreeSDKInitUtils.getInstance().setInitialized(false);
        UmengUtils.setInitialized(false);
        SpUtils.getInstance().saveUment("deviceToken", "");
        int saltRequests = (int) backend().requests().stream().filter(r -> r.path.equals("/zuul/getSalt")).count();

        toNative("userAgreeChecked");

        assertEquals("success", page.resolved(1).getString("result"));
        assertTrue(ThreeSDKInitUtils.getInstance().isInitialized());
        assertTrue(UmengUtils.isInitialized());
        assertFalse(SpUtils.getInstance().getUment_String("deviceToken", "").isEmpty());
        // The salt is fetched again in the background, so the count is polled until it rises above
        // the figure taken before.
        waitFor(() -> backend().requests().stream().filter(r -> r.path.equals("/zuul/getSalt")).count() > saltRequests);

        // A second agreement, with everything already started, still resolves success.
        toNative("userAgreeChecked");
        assertEquals("success", page.resolved(2).getString("result"));
    }
}
