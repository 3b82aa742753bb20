/*
 * Checks that the JS bridge object on the web screen saves a remote image. saveImage opens a
 * bottom sheet, and its first row fetches the image and writes it into the doctor folder under
 * Pictures. The image is a blank JPEG put into the backend's object store so the backend can serve
 * it. The page is opened by the same route the app uses.
 */
package com.telteria.auditdoctor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;
import static testsupport.TestSupport.backend;
import static testsupport.TestSupport.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.auditdoctor.R;
import com.telteria.auditdoctor.common.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import testsupport.TestSupport;

/** What the web screen's pages call through the WebJavascriptInterface object. */
@RunWith(RobolectricTestRunner.class)
public class WebJavascriptInterfaceTest {

    @Test
    public void saveImageOffersTheSaveSheetAndSavesTheImageToTheGallery() throws Exception {
        TestSupport.useBackend();
        TestSupport.initRouter();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The object key upload/poster.jpg is served at /oss/upload/poster.jpg under the backend's
        // URL, which is the address saveImage gets below.
        backend().store().objects.put("upload/poster.jpg", jpeg.toByteArray());
        ARouter.getInstance().build("/WebActivity/WebActivity").withString("url", backend().url() + "/oss/upload/page.html").navigation();
        Intent intent = shadowOf((Application) app()).getNextStartedActivity();
        // The screen's web view has the id download_boring, and the bridge object is fetched from
        // its shadow by the name it was registered under.
        WebView web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(R.id.download_boring);

        ((WebJavascriptInterface) shadowOf(web).getJavascriptInterface("WebJavascriptInterface")).saveImage(backend().url() + "/oss/upload/poster.jpg");
        // Idling the main looper lets saveImage show its sheet before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.alerts_bottom_list);
        // The sheet's list is measured and laid out by hand so its first row has a view holder to
        // click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the image is fetched off the main thread: the tap returns with the sheet still up
        assertTrue(sheet.isShowing());

        // The success toast shows that the background save has finished, and by then the sheet has
        // been closed.
        waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "doctor").listFiles();
        // Exactly one non-empty file must be in the doctor folder, so a save that writes twice or
        // writes nothing fails.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
