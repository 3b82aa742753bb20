/*
 * Tests PDFActivity. The title comes from the title extra, and the WebView loads the bundled
 * pdf.js viewer with the file URL passed Base64-encoded in its file parameter. Universal and
 * file-URL access from file pages are off, outside links are handed to another activity, and the
 * back button finishes the screen.
 */
package ralrevo.webviewpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.app;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PDFActivityTest {

    @Test
    public void opensTheViewerPageForTheFile() throws Exception {
        String file = "https://files.example/report.pdf";
        Intent intent = new Intent(app(), PDFActivity.class).putExtra("pdfurl", file).putExtra("title", "检查报告");
        PDFActivity activity = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();

        assertEquals("检查报告", ((TextView) activity.findViewById(R.id.webviewtitle)).getText().toString());
        // The expected file parameter is the NO_WRAP Base64 of the URL's UTF-8 bytes.
        String encoded = Base64.encodeToString(file.getBytes("UTF-8"), Base64.NO_WRAP);
        WebView web = activity.findViewById(R.id.view_web);
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + encoded, shadowOf(web).getLastLoadedUrl());
        // the viewer page reads no other local file or origin, and a link leaves it
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
        assertFalse(web.getSettings().getAllowFileAccessFromFileURLs());
        // A true return means the WebView does not load the link itself. The next started activity
        // carries the link as its data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/x"));
        assertEquals("https://other.example/x", shadowOf(activity).getNextStartedActivity().getDataString());
        // The viewer asset must be packaged and start with '<'.
        try (InputStream viewer = activity.getAssets().open("pdfjs/web/viewer.html")) {
            assertEquals('<', viewer.read());
        }
        activity.findViewById(R.id.web_back).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
