/*
 * Shows a document in a WebView by loading a viewer page bundled in the app assets, with a title
 * bar and a back image that closes the activity. The document location and the title arrive as
 * intent extras. A non-empty location is turned into UTF-8 bytes and then Base64 text, and
 * appended as the viewer's file query parameter. Any navigation the page attempts is handed to
 * other apps instead.
 */
package ralrevo.webviewpdf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import ralrevo.webviewpdf.viewonlinepdf.util.BASE64Encoder;

@SuppressWarnings("deprecation")
public class PDFActivity extends Activity {
	private WebView pdfShowWebView;
	private ImageView webBack;
	private TextView webviewtitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pdf);
		pdfShowWebView = (WebView) findViewById(R.id.view_web);
		Intent intent = getIntent();
		// An empty string skips the encoding below and is appended as it stands, giving "?file=".
		String wenjianpath = intent.getStringExtra("pdfurl");
		String title =  intent.getStringExtra("title");
		
		webBack = (ImageView) findViewById(R.id.web_back);
		webviewtitle = (TextView) findViewById(R.id.webviewtitle);
		webviewtitle.setText(title);
		webBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		pdfShowWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only the viewer page loads here; a link opens outside the app.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				// Returning true keeps the WebView from loading the URL itself, even when no
				// activity could handle it.
				return true;
			}
		});

		WebSettings webSettings = pdfShowWebView.getSettings();
		webSettings.setSavePassword(false);
		// Script must run here because the viewer page renders the document with JavaScript.
		webSettings.setJavaScriptEnabled(true);
		// Script in this file-scheme page cannot read other file URLs or reach other origins.
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setBuiltInZoomControls(true);
		pdfShowWebView.setWebChromeClient(new WebChromeClient());
		// The pdf.js viewer receives the file path Base64-encoded
		if (!("".equals(wenjianpath))) {
			byte[] bytes = null;
			try {
				bytes = wenjianpath.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Bytes stay null only if UTF-8 is rejected, and then the raw location is sent.
			if (null != bytes) {
				String encodeBase64 = new BASE64Encoder().encode(bytes);
				wenjianpath = encodeBase64;
			}

		}
		// For example, a location of "a" becomes "...viewer.html?file=YQ==".
		pdfShowWebView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file="+wenjianpath);
	}

	
}
