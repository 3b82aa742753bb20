/*
 * Stand-in for XRichText (cn.droidlover.xrichtext), which no registry serves: a TextView that shows
 * an HTML fragment (paragraphs, line breaks, bold, links) as styled text with clickable links.
 * Images in the HTML are not loaded.
 */
package cn.droidlover.xrichtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class XRichText extends AppCompatTextView {

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void text(String html) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
