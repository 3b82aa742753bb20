/*
 * Tests small service-manager utilities under Robolectric: LoadingUtils' dialog and its timeout,
 * ToastUtils' custom toast, a ZXingUtil QR image decoded back with the ZXing reader, ClickUtils'
 * fast-click filter, and the JSON merging and date parsing in CommonUtils and DataUtils. The
 * time-dependent checks advance the paused main looper instead of sleeping.
 */
package com.telteria.servicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.CommonUtils;
import com.telteria.servicemanager.utils.DataUtils;
import com.telteria.servicemanager.utils.LoadingUtils;
import com.telteria.servicemanager.utils.ToastUtils;
import com.telteria.servicemanager.utils.ZXingUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void loadingShowsAndDismissesItselfAfterTenSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingUtils.getLoadingUtils(activity).showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Idling 9 s leaves the dialog showing and one more second closes it, which pins the
        // timeout at ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());

        // A second showLoading produces a new dialog, and dismissLoading closes it without waiting
        // for the timeout.
        LoadingUtils.getLoadingUtils(activity).showLoading();
        Dialog second = ShadowDialog.getLatestDialog();
        LoadingUtils.getLoadingUtils(activity).dismissLoading();
        assertFalse(second.isShowing());
    }

    @Test
    public void toastIsCentredWithItsOwnLayout() {
        ToastUtils.showToast(app(), "保存成功");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        // The toast uses its own layout, so the text is read from its toastTv view.
        assertEquals("保存成功", ((TextView) toast.getView().findViewById(R.id.toastTv)).getText().toString());
    }

    @Test
    public void qrCodeDecodesBackToItsText() throws Exception {
        Bitmap code = ZXingUtil.Create2DCode("doctor:10001", 300, 300);
        // An 8-pixel white border gives the reader a quiet zone: a 300x300 code becomes a 316x316
        // array of 99,856 ints, all set to white first.
        int w = code.getWidth(), h = code.getHeight(), border = 8;
        // shown on a white background, as on screen
        int[] pixels = new int[(w + 2 * border) * (h + 2 * border)];
        java.util.Arrays.fill(pixels, 0xffffffff);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            code.getPixels(row, 0, w, 0, y, w, 1);
            // Row y of the code is copied to row y+8 of the padded image, starting 8 columns in.
            // For the 300 case that is index (y+8)*316+8.
            System.arraycopy(row, 0, pixels, (y + border) * (w + 2 * border) + border, w);
        }
        // RGBLuminanceSource takes ARGB ints and HybridBinarizer thresholds them; QRCodeReader
        // must then recover the exact encoded text.
        RGBLuminanceSource source = new RGBLuminanceSource(w + 2 * border, h + 2 * border, pixels);
        assertEquals("doctor:10001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void fastClicksAreDropped() {
        View view = new View(app());
        AtomicInteger clicks = new AtomicInteger();
        ClickUtils.setFastOnClickListener(view, v -> clicks.incrementAndGet());
        view.performClick();
        // The second click comes inside the interval and is dropped, so the count stays at 1.
        view.performClick();
        assertEquals(1, clicks.get());
        // Both the wall clock and the looper are moved on by FAST_CLICK_INTERVAL, so the third
        // click counts whichever clock ClickUtils reads.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + ClickUtils.FAST_CLICK_INTERVAL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtils.FAST_CLICK_INTERVAL));
        view.performClick();
        assertEquals(2, clicks.get());
    }

    @Test
    public void combineJsonOverwritesWithStringsAndDatesParseByPattern() throws Exception {
        JSONObject common = new JSONObject().put("a", 1).put("b", "x");
        // The second object's values overwrite the first's and are stored as strings: b's 2
        // becomes "2" and c's true becomes "true". a, present only in common, keeps its int.
        JSONObject merged = CommonUtils.combineJson(common, new JSONObject().put("b", 2).put("c", true));
        assertEquals(1, merged.getInt("a"));
        assertEquals("2", merged.get("b"));
        assertEquals("true", merged.get("c"));

        // One midnight plus 86,400,000 ms (24 h) must equal the next midnight when both are parsed
        // with the same pattern. This holds only where no clock change falls between the two days.
        assertEquals(DataUtils.stringToLong("2024-01-02 00:00:00", "yyyy-MM-dd HH:mm:ss") + 86_400_000L,
                DataUtils.stringToLong("2024-01-03 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        // String2JSON must return an object that contains key k when given valid JSON text.
        assertNotNull(CommonUtils.String2JSON("{\"k\":1}").opt("k"));
    }
}
