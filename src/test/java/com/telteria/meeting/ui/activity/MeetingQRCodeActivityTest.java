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
import com.telteria.mcbase.provider.WxShareService;
import com.telteria.mcconfig.constants.MCRouterConfig;
import com.telteria.meeting.MeetingTests;
import com.telteria.meeting.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import testsupport.RouteStandIns;

@RunWith(RobolectricTestRunner.class)
public class MeetingQRCodeActivityTest {

    @Rule
    public final MeetingTests meetings = new MeetingTests();

    @Before
    public void setUp() {
        // the app's share provider comes with the app's start-up: a recorder stands in for it
        RouteStandIns.provider("/config/WxShareService", WxShareService.class);
    }

    @Test
    public void posterShowsTheMeetingsQrAndIsSavedOrSharedAsPng() throws Exception {
        MeetingQRCodeActivity activity = launch(started(ARouter.getInstance().build(MCRouterConfig.MEETING_MEETING_QRCODE).withInt("meetingId", 185)));
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_title)).length() > 0);
        assertEquals("肺结节多学科会诊", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("imdt://app/meeting/MeetingDetailActivity?meetingId=185", new QRCodeReader().decode(image).getText());

        activity.findViewById(R.id.tv_button_save).performClick();
        waitFor(() -> toast() != null && toast().startsWith("已保存到相册:"));
        assertTrue(toast(), toast().endsWith(".png"));

        activity.findViewById(R.id.tv_button_share).performClick();
        waitFor(() -> !RouteStandIns.calls.isEmpty());
        String[] call = RouteStandIns.calls.get(0).split(" ");
        assertEquals("wxShareLocalImage", call[0]);
        byte[] png = Files.readAllBytes(new File(call[2]).toPath());
        assertEquals('P', png[1]);
    }
}
