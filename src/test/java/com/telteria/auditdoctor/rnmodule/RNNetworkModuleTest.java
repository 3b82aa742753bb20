/*
 * Calls NetworkBridge.requestNet as JS would, then checks the promise answers and what the stub
 * backend received or stored. setUp logs doctor10001 into the stub store and saves the returned
 * token in SpUtils under "token" before any request. file writes a UTF-8 file to the cache dir for
 * uploads, and taxState reads the doctor's stored personalTaxState. The type string chooses GET,
 * POST, UPLOAD or UPLOADFILE. Uploads with isOss go to object storage, and only once
 * UploadOssUtils holds its policy.
 */
package com.telteria.auditdoctor.rnmodule;

import static com.telteria.auditdoctor.rnmodule.BridgePage.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;

import com.ixletix.rn.kit.bridge.impl.net.NetworkBridge;
import com.telteria.servicemanager.utils.SpUtils;
import com.telteria.servicemanager.utils.UploadOssUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubbackend.StubBackend;

/** Requests JS sends through NetworkBridge.requestNet to the app's network module. */
@RunWith(RobolectricTestRunner.class)
public class RNNetworkModuleTest {
    private BridgePage page;
    private NetworkBridge net;

    @Before
    public void setUp() {
        page = BridgePage.open();
        net = page.module(NetworkBridge.class);
        // Every test starts from this login, so backend paths and upload keys carry the doctor id
        // 10001.
        SpUtils.getInstance().save("token", backend().store().login("10001"));
    }

    /**
     * Overwrites any earlier file of the same name in the cache dir and returns it for use as
     * filePath.
     */
    private static File file(String name, String content) throws Exception {
        File file = new File(app().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static int taxState() {
        return backend().store().data.getAsJsonObject("appDoctors").getAsJsonObject("10001").get("personalTaxState").getAsInt();
    }

    @Test
    public void getPostAndOssUploadsReachTheBackendAndUploadsAnswerWithTheImageAddress() throws Exception {
        // the app's shell loads the upload policy when it starts
        UploadOssUtils.setData(null);
        // The policy loads in the background; waitFor holds the test until getData is set, because
        // the OSS uploads below need it.
        UploadOssUtils.init(app());
        waitFor(() -> UploadOssUtils.getData() != null);

        // GET sends the params as the query, and the answer is the backend's JSON with its data
        // object kept.
        net.requestNet("https://api.example", "/apivbp/api/document/getByDocumentNo", "GET", true, map("documentNo", "yonghuxieyi"), page.promise());
        assertEquals("用户协议", page.resolved(1).getJSONObject("data").getString("title"));

        // A POST with a path that has no leading slash still reaches updateState; the stored
        // personalTaxState becomes the sent state of 1.
        net.requestNet("https://api.example", "vbp-doctor/doctor/home/updateState", "POST", true, map("state", 1), page.promise());
        assertTrue(page.resolved(2).getBoolean("result"));
        assertEquals(1, taxState());

        File image = file("head_shot.jpg", "jpeg bytes");
        // With isOss, base and path are left empty. The answer is status 200 plus the image
        // address, and the key drops the name's underscore: head_shot.jpg is stored as
        // upload/android/doctor/image/headshot.jpg.
        net.requestNet("", "", "UPLOAD", true, map("isOss", true, "filePath", image.getPath()), page.promise());
        JSONObject uploaded = page.resolved(3);
        assertEquals(200, uploaded.getInt("status"));
        assertEquals("https://imageserver.example/upload/android/doctor/image/headshot.jpg", uploaded.getString("data"));
        assertArrayEquals("jpeg bytes".getBytes(StandardCharsets.UTF_8), backend().store().objects.get("upload/android/doctor/image/headshot.jpg"));

        File voice = file("voice_1.mp3", "mp3 bytes");
        // UPLOADFILE goes under file instead of image, with the same renaming: voice_1.mp3 becomes
        // upload/android/doctor/file/voice1.mp3.
        net.requestNet("", "", "UPLOADFILE", true, map("isOss", true, "filePath", voice.getPath()), page.promise());
        assertEquals("https://imageserver.example/upload/android/doctor/file/voice1.mp3", page.resolved(4).getString("data"));
        assertTrue(backend().store().objects.containsKey("upload/android/doctor/file/voice1.mp3"));
    }

    @Test
    public void uploadsWithoutOssGoToTheGivenAddress() throws Exception {
        // Without isOss the file goes to the given path, and the answer's address keeps the file
        // name and adds the doctor id: a.jpg is stored as upload/android/doctor/10001/a.jpg.
        net.requestNet("", "/ihospital-doctor/ihospital/file/upload", "UPLOAD", true, map("filePath", file("a.jpg", "a").getPath()), page.promise());
        assertEquals(backend().url() + "/oss/upload/android/doctor/10001/a.jpg", page.resolved(1).getString("data"));
        net.requestNet("", "/ihospital-doctor/ihospital/file/upload", "UPLOADFILE", true, map("filePath", file("b.mp3", "b").getPath()), page.promise());
        assertEquals(backend().url() + "/oss/upload/android/doctor/10001/b.mp3", page.resolved(2).getString("data"));
        assertArrayEquals("b".getBytes(StandardCharsets.UTF_8), backend().store().objects.get("upload/android/doctor/10001/b.mp3"));
    }

    @Test
    public void relativeAddressesJoinTheBaseWithOneSlashAndAbsoluteOnesGoAsGiven() throws Exception {
        // A base plus a path with no leading slash is joined with a single slash and reaches the
        // same endpoint as the slashed form.
        net.requestNet("https://api.example", "apivbp/api/document/getByDocumentNo", "GET", true, map("documentNo", "yinsizhengce"), page.promise());
        assertEquals("隐私政策", page.resolved(1).getJSONObject("data").getString("title"));
        // An empty base with a full address as the path sends the request to that address
        // unchanged.
        net.requestNet("", backend().url() + "/apivbp/api/document/getByDocumentNo", "GET", true, map("documentNo", "yonghuxieyi"), page.promise());
        assertEquals("用户协议", page.resolved(2).getJSONObject("data").getString("title"));
        net.requestNet("https://api.example", "/apivbp/api/document/getByDocumentNo", "get", true, map("documentNo", "yonghuxieyi"), page.promise());

        StubBackend.Request last = backend().lastRequest("/apivbp/api/document/getByDocumentNo");
        // The last request logged is the second one, so its query still holds yonghuxieyi.
        assertEquals("yonghuxieyi", last.query.get("documentNo"));
        // the type is matched exactly: "get" sends nothing and settles nothing
        assertEquals(2, page.settled.size());
    }

    @Test
    public void failuresAnswerWithTheirStatusAndServerFaultsReject() throws Exception {
        // breakNext makes the next request to that path fail on the server side, and the POST's
        // promise rejects.
        backend().breakNext("/vbp-doctor/doctor/home/updateState");
        net.requestNet("", "/vbp-doctor/doctor/home/updateState", "POST", true, map("state", 2), page.promise());
        assertTrue(page.settled(1), page.settled(1).startsWith("reject "));

        UploadOssUtils.setData(null);
        UploadOssUtils.init(app());
        waitFor(() -> UploadOssUtils.getData() != null);
        // An OSS upload that fails still resolves, with result false, status 500 and the same text
        // in both msg and message.
        backend().breakNext("/oss");
        net.requestNet("", "", "UPLOAD", true, map("isOss", true, "filePath", file("x.jpg", "x").getPath()), page.promise());
        JSONObject failed = page.resolved(2);
        assertFalse(failed.getBoolean("result"));
        assertEquals(500, failed.getInt("status"));
        assertEquals("上传失败", failed.getString("msg"));
        assertEquals("上传失败", failed.getString("message"));

        // A path to a file that was never written resolves with status 404 instead of attempting
        // an upload.
        net.requestNet("", "", "UPLOADFILE", true, map("isOss", true, "filePath", new File(app().getCacheDir(), "gone.mp3").getPath()), page.promise());
        assertEquals(404, page.resolved(3).getInt("status"));
        assertEquals("文件不存在", page.resolved(3).getString("msg"));
    }
}
