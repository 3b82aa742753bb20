/*
 * Drives NetWorkUtils, UploadOssUtils and NetAttestationUtils against the stub backend and checks
 * both the callback results and the requests the backend recorded. Result stores whichever
 * NetWorkCallBack method fires in volatile fields that waitFor polls. Each test therefore makes
 * one call, waits for done(), then asserts. setUp points requests at the backend, initialises the
 * device info the requests carry, and empties the stored token. Error replies are checked through
 * the dialog that NetWorkUtils shows, identified by its title.
 */
package com.telteria.servicemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.interfaceapi.UpLoadCallBack;
import com.telteria.servicemanager.network.NetAttestationUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.SpUtils;
import com.telteria.servicemanager.utils.UploadOssUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import stubbackend.StubBackend;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class NetWorkUtilsTest {

    /**
     * The fields are volatile because the callback may write them from a thread other than the
     * test thread that polls done().
     */
    static class Result implements NetWorkCallBack {
        volatile String body;
        volatile int code;
        volatile Object error;

        @Override
        public void onSuccess(String result, int responseCode) {
            body = result;
            code = responseCode;
        }

        @Override
        public void onFailure(String errorMessage) {
            // The "failure: " prefix lets a test tell onFailure apart from onException, which
            // stores the Exception object itself.
            error = "failure: " + errorMessage;
        }

        @Override
        public void onException(Exception e) {
            error = e;
        }

        /**
         * Either a body or an error ends the wait. A success that delivers a null body does not
         * count as done.
         */
        boolean done() {
            return body != null || error != null;
        }
    }

    @Before
    public void setUp() {
        TestSupport.useBackend();
        DevicesUtils.getDevicesUtils().init(app());
        // The upload test relies on this: while the token is empty, upLoad refuses the request
        // through the callback.
        SpUtils.getInstance().save("token", "");
    }

    @Test
    public void getSendsDeviceInfoAndParams() throws Exception {
        Result result = new Result();
        // get sends the JSON params as query parameters. The asserts below read them back from the
        // recorded request, together with the terminal field added from device info.
        NetWorkUtils.initNetWorkUtils(app()).get(DevicesUtils.getCurrentUrl() + "/apivbp/api/document/getByDocumentNo",
                new JSONObject().put("documentNo", "yonghuxieyi"), result);
        waitFor(result::done);

        assertEquals(200, result.code);
        JSONObject body = new JSONObject(result.body);
        assertEquals("用户协议", body.getJSONObject("data").getString("title"));
        StubBackend.Request request = backend().lastRequest("/apivbp/api/document/getByDocumentNo");
        // lastRequest gives the latest request the backend saw on that path. Its query holds the
        // caller's documentNo beside terminal=android.
        assertEquals("yonghuxieyi", request.query.get("documentNo"));
        assertEquals("android", request.query.get("terminal"));
    }

    @Test
    public void postMergesNativeMapWithDeviceInfo() throws Exception {
        Result result = new Result();
        // NativeMap holds a JSON string whose fields are merged into the posted body next to the
        // device fields, so reason=user appears at the top level rather than nested under
        // NativeMap.
        NetWorkUtils.initNetWorkUtils(app()).post(DevicesUtils.getCurrentUrl() + "/passport/nsLoginApi/logout",
                new JSONObject().put("NativeMap", "{\"reason\":\"user\"}"), result);
        waitFor(result::done);

        assertEquals(200, result.code);
        JSONObject sent = new JSONObject(backend().lastRequest("/passport/nsLoginApi/logout").bodyText());
        assertEquals("user", sent.getString("reason"));
        assertEquals("android", sent.getString("terminal"));
        assertTrue(sent.has("version"));
    }

    /**
     * Posts params to logout, waits for the callback, and returns the title of the dialog now
     * showing. When confirm is true the positive button is clicked, answering that dialog before
     * the next request. An Activity is passed because the dialog needs a window.
     */
    private static String dialogTitle(Activity activity, JSONObject params, boolean confirm) {
        Result result = new Result();
        NetWorkUtils.initNetWorkUtils(activity).post(DevicesUtils.getCurrentUrl() + "/passport/nsLoginApi/logout", params, result);
        waitFor(result::done);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        String title = ((TextView) dialog.findViewById(R.id.logout_title)).getText().toString();
        if (confirm) {
            dialog.findViewById(R.id.logout_positive).performClick();
        }
        return title;
    }

    @Test
    public void code500ShowsNetworkErrorAnd406ShowsLoginLost() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // breakNext makes only the next request on this path fail, and that failure must produce
        // the dialog titled 网络错误.
        backend().breakNext("/passport/nsLoginApi/logout");
        assertEquals("网络错误", dialogTitle(activity, new JSONObject(), true));

        // a token replaced by a later login of the same doctor
        String doctorId = backend().store().data.get("deviceDoctor").getAsString();
        // Logging in twice as the same doctor gives a second token. Sending the first token then
        // gets the lost-login reply (406 in the test name), shown with the 登录断开 title.
        String oldToken = backend().store().login(doctorId);
        backend().store().login(doctorId);
        // confirm is false here, so the login-lost dialog is left showing.
        assertEquals("登录断开", dialogTitle(activity, new JSONObject().put("token", oldToken), false));
    }

    @Test
    public void downloadFileWritesTheServedFile() throws Exception {
        byte[] content = "报告内容".getBytes(StandardCharsets.UTF_8);
        // Objects put in the store are served under the /oss/ prefix, so the URL below returns
        // these same bytes.
        backend().store().objects.put("upload/report.txt", content);
        File dir = new File(app().getCacheDir(), "downloads");
        File target = new File(dir, "report.txt");
        Result result = new Result();

        // The first argument is the directory and the second the full target path inside it.
        // Success comes through onSuccess with the text 下载成功 as the body, not the file contents.
        NetWorkUtils.initNetWorkUtils(app()).downloadFile(dir.getPath(), target.getPath(),
                DevicesUtils.getCurrentUrl() + "/oss/upload/report.txt", result);
        waitFor(result::done);

        assertEquals("下载成功", result.body);
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void uploadSendsTheFileToTheOssTargetWithThePolicy() throws Exception {
        // Clearing the cached OSS data first means the wait below can only end on data fetched by
        // this init, not on data left by an earlier test.
        UploadOssUtils.setData(null);
        UploadOssUtils.init(app());
        waitFor(() -> UploadOssUtils.getData() != null);
        File image = new File(app().getCacheDir(), "head_photo.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        // without a token the upload is refused through the callback
        Result refused = new Result();
        // The refusal is checked without waiting, so it is expected to arrive within this call. It
        // goes through onFailure, hence the "failure" prefix.
        NetWorkUtils.initNetWorkUtils(app()).upLoad(DevicesUtils.getCurrentUrl(), image.getPath(), refused);
        assertTrue(String.valueOf(refused.error).startsWith("failure"));
        SpUtils.getInstance().save("token", "t");
        AtomicReference<String> uploaded = new AtomicReference<>();

        // The same upLoad method also accepts an UpLoadCallBack; its success value is the object
        // key the file was stored under.
        NetWorkUtils.initNetWorkUtils(app()).upLoad(DevicesUtils.getCurrentUrl(), image.getPath(), new UpLoadCallBack() {
            @Override
            public void uploadSuccess(String url) {
                uploaded.set(url);
            }

            @Override
            public void uploadFaile(int code, String message) {
                uploaded.set("failed " + code);
            }

            @Override
            public void uploadException(Exception e) {
                uploaded.set("exception");
            }
        });
        waitFor(() -> uploaded.get() != null);

        // The key shows the file name losing its underscore (head_photo.jpg becomes headphoto.jpg)
        // under the android/doctor/image prefix. The next assert reads the stored bytes back by
        // that key.
        assertEquals("upload/android/doctor/image/headphoto.jpg", uploaded.get());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, backend().store().objects.get(uploaded.get()));
    }

    @Test
    public void saltIsFetchedDecryptedAndKept() {
        AtomicReference<String> outcome = new AtomicReference<>();
        NetAttestationUtils.SaltListener listener = new NetAttestationUtils.SaltListener() {
            @Override
            public void getSuccess(String data) {
                outcome.set("success");
            }

            @Override
            public void getFailure(String msg) {
                outcome.set("failure " + msg);
            }
        };
        // The listener turns each outcome into a string. After a success, getSALT must equal the
        // store's salt value, which shows the fetched salt was decrypted and kept.
        NetAttestationUtils.getInstance().requestInterfaceToGetSalt(app(), false, listener);
        waitFor(() -> outcome.get() != null);
        assertEquals("success", outcome.get());
        assertEquals(backend().store().data.get("salt").getAsString(), NetAttestationUtils.getInstance().getSALT());

        outcome.set(null);
        // Only the next getSalt request fails, so the second call must report through getFailure.
        backend().breakNext("/zuul/getSalt");
        NetAttestationUtils.getInstance().requestInterfaceToGetSalt(app(), false, listener);
        waitFor(() -> outcome.get() != null);
        assertTrue(outcome.get().startsWith("failure"));
    }
}
