/*
 * Tests the meeting poster screen: it shows the meeting's title and a QR code, saves the poster as
 * a PNG and shares it through WeChat. setUp swaps the app's IWXAPI handle for a dynamic proxy that
 * collects each sendReq argument into sent, and the share assertions read that list. The QR bitmap
 * is decoded with ZXing to check the exact link it encodes.
 */
package com.telteria.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.waitFor;
import static com.telteria.meeting.MeetingTests.launch;
import static com.telteria.meeting.MeetingTests.started;
import static com.telteria.meeting.MeetingTests.toast;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telteria.auditdoctor.MyApplication;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.telteria.mcconfig.constants.MCRouterConfig;
import com.telteria.meeting.MeetingTests;
import com.telteria.meeting.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeetingQRCodeActivityTest {

    @Rule
    public final MeetingTests meetings = new MeetingTests();

    /**
     * Requests handed to sendReq, in call order; filled by the proxy and read after the share
     * click.
     */
    private final List<BaseReq> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // WeChat itself is not on the device: the app's handle to it records what is sent
        MyApplication.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((BaseReq) args[0]));
    }

    @Test
    public void posterShowsTheMeetingsQrAndIsSavedOrSharedAsPng() throws Exception {
        MeetingQRCodeActivity activity = launch(started(ARouter.getInstance().build(MCRouterConfig.MEETING_MEETING_QRCODE).withInt("meetingId", 185)));
        // The poster loads asynchronously, so its title must be non-empty before any view is read.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_title)).length() > 0);
        assertEquals("肺结节多学科会诊", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels go through RGBLuminanceSource, HybridBinarizer and
        // QRCodeReader. The decoded text must be the deep link to the detail screen for meeting
        // 185.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("imdt://app/meeting/MeetingDetailActivity?meetingId=185", new QRCodeReader().decode(image).getText());

        activity.findViewById(R.id.tv_button_save).performClick();
        // Saving finishes asynchronously, so the test waits for the saved-to-album toast, whose
        // path must end in .png.
        waitFor(() -> toast() != null && toast().startsWith("已保存到相册:"));
        assertTrue(toast(), toast().endsWith(".png"));

        activity.findViewById(R.id.tv_button_share).performClick();
        // Sharing is asynchronous too, so the test waits for the proxy to record a request. It
        // then checks the chat-session scene, the logged-in user's openId and non-empty image and
        // thumbnail bytes.
        waitFor(() -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(LoggedUserManager.getInstance().getLocalUserInfo().getOpenId(), req.userOpenId);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        assertTrue(req.message.thumbData.length > 0);
    }
}
