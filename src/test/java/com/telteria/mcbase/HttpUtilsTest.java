/*
 * Exercises HttpUtils against the backend set up by TestSupport: typed parsing, headers and query
 * building, posts, error routing, deletes, cancellation by tag, and the dialogs shown for 500 and
 * 406 replies. setUp points the client at that backend, initialises the router and MCBase, and
 * saves a token the store issued for the device doctor, so every request starts signed in. Result
 * records whichever callback fires and flags onComplete, and each test waits on that flag before
 * asserting. Every Result is an anonymous subclass, so its type argument is kept at run time.
 */
package com.telteria.mcbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.OnlineUserInfoResponse;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.servicemanager.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.util.List;

import stubbackend.StubBackend;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    /**
     * Id of the store's device doctor; the 406 test logs it in again to replace the token.
     */
    private String doctorId;

    /**
     * Records the last callback: value and code on success, error and code on failure. Tests wait
     * on complete rather than on value, because failures and cancellations leave value null.
     */
    static class Result<T> extends HttpCallback<T> {
        T value;
        String error;
        int code;
        boolean complete;

        @Override
        public void onSuccess(T result, int reCode) {
            value = result;
            code = reCode;
        }

        @Override
        public void onFailure(String error, int errorNo) {
            this.error = error;
            code = errorNo;
        }

        @Override
        public void onComplete() {
            complete = true;
        }
    }

    @Before
    public void setUp() {
        TestSupport.useBackend();
        TestSupport.initRouter();
        MCBase.init((android.app.Application) app());
        doctorId = backend().store().data.get("deviceDoctor").getAsString();
        // login returns a token for the doctor; it is saved under "token", and the first test
        // checks that the request header carries it.
        SpUtils.getInstance().save("token", backend().store().login(doctorId));
    }

    @Test
    public void getParsesByTypeAndSendsHeadersAndDeviceInfoWithoutNulls() throws Exception {
        Result<OnlineUserInfoResponse> result = new Result<OnlineUserInfoResponse>() {
        };
        // A key mapped to JSONObject.NULL must be dropped from the query, while the client adds
        // terminal=android on its own.
        RequestParams params = new RequestParams();
        params.put("keep", "1");
        params.put("empty", JSONObject.NULL);
        HttpUtils.get("/apivbp/api/doctor/account/get", params, result);
        waitFor(() -> result.complete);

        assertEquals(200, result.code);
        assertEquals("李明", result.value.getData().getName());
        assertEquals("心血管内科", result.value.getData().getDepartment().getName());
        StubBackend.Request request = backend().lastRequest("/apivbp/api/doctor/account/get");
        assertEquals(SpUtils.getInstance().getString("token", ""), request.header("token"));
        assertEquals("android", request.header("YLS"));
        // IV is checked only for presence, not for its value.
        assertNotNull(request.header("IV"));
        assertEquals("android", new JSONObject(request.header("deviceInfo")).getString("terminal"));
        assertEquals("1", request.query.get("keep"));
        assertEquals("android", request.query.get("terminal"));
        assertFalse(request.query.containsKey("empty"));

        // a reply that can't be made into the callback's type still completes, as a failure
        Result<List<OnlineUserInfoResponse>> list = new Result<List<OnlineUserInfoResponse>>() {
        };
        HttpUtils.get("/apivbp/api/doctor/account/get", list);
        waitFor(() -> list.complete);
        assertNull(list.value);
        assertNotNull(list.error);
    }

    @Test
    public void viewerCountPostIsSignedAndOtherCodesGoToFailure() {
        Result<BaseBean> result = new Result<BaseBean>() {
        };
        RequestParams params = new RequestParams();
        params.put("room_id", "501");
        params.put("viewers", 12);
        // After the post, the store's first live record holds 12 viewers.
        HttpUtils.post("media-county/api/live/viewer-count", params, result);
        waitFor(() -> result.complete);
        assertEquals(200, result.code);
        assertEquals(12, backend().store().array("lives").get(0).getAsJsonObject().get("viewer_count").getAsInt());

        // a room that isn't there: HTTP 404, reported with its code
        Result<String> missing = new Result<String>() {
        };
        // PUT with the same parameters gets HTTP 404; the failure code is 404, and the error text
        // includes it.
        HttpUtils.put("media-county/api/live/viewer-count", params, missing);
        waitFor(() -> missing.complete);
        assertEquals(404, missing.code);
        assertTrue(missing.error.contains("404"));

        // a JSON code other than 200 on HTTP 200 goes to onFailure with that code and message
        Result<BaseBean> unknown = new Result<BaseBean>() {
        };
        RequestParams document = new RequestParams();
        document.put("documentNo", "none");
        HttpUtils.get("/apivbp/api/document/getByDocumentNo", document, unknown);
        waitFor(() -> unknown.complete);
        // For an unknown documentNo the backend answers JSON code 404 with its message, and both
        // reach onFailure unchanged.
        assertEquals(404, unknown.code);
        assertEquals("文档不存在", unknown.error);
    }

    @Test
    public void deleteAndCancelByTag() {
        Result<String> deleted = new Result<String>() {
        };
        // DELETE on a path that answers GET gets 404, and the recorded method confirms that DELETE
        // was sent.
        HttpUtils.delete("/apivbp/api/doctor/account/get", new RequestParams(), deleted);
        waitFor(() -> deleted.complete);
        assertEquals(404, deleted.code);
        assertEquals("DELETE", backend().lastRequest("/apivbp/api/doctor/account/get").method);

        Result<String> cancelled = new Result<String>() {
        };
        // The tag is set on the returned request before cancel runs. The cancelled call still
        // completes, with no value and code -1.
        HttpUtils.get("/apivbp/api/doctor/account/get", cancelled).setCancelTag("screen");
        HttpUtils.cancel("screen");
        waitFor(() -> cancelled.complete);
        assertNull(cancelled.value);
        assertEquals(-1, cancelled.code);
    }

    /**
     * Reads the title of the newest dialog, and fails if that dialog is not showing.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void code500ShowsNetworkErrorAnd406LogsOut() {
        // The activity hosts the error dialogs, and its finishing state tells the two outcomes
        // apart.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only the next request to this path is broken, and it comes back with code 500.
        backend().breakNext("/apivbp/api/doctor/account/get");
        Result<String> broken = new Result<String>() {
        };
        HttpUtils.get("/apivbp/api/doctor/account/get", broken);
        waitFor(() -> broken.complete);
        assertEquals(500, broken.code);
        assertEquals("网络错误", dialogTitle());
        // Confirming the network-error dialog leaves the activity running.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertFalse(activity.isFinishing());

        // the token is replaced by a login elsewhere
        backend().store().login(doctorId);
        Result<String> replaced = new Result<String>() {
        };
        // The saved token is now stale and gets 406, along with the login-disconnected dialog.
        HttpUtils.get("/apivbp/api/doctor/account/get", replaced);
        waitFor(() -> replaced.complete);
        assertEquals(406, replaced.code);
        assertEquals("登录断开", dialogTitle());
        // Confirming it finishes the activity, and the stored token is then emptied; this is
        // polled because it happens afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertTrue(activity.isFinishing());
        waitFor(() -> SpUtils.getInstance().getString("token", "").isEmpty());
    }
}
