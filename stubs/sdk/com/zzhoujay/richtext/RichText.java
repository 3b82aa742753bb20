/*
 * Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: renders HTML into a
 * TextView through android.text.Html, with its links clickable. Images in the HTML are not
 * loaded, so there is no image cache to set up or clear and the image options go unused.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {

    private RichText() {
    }

    public static void initCacheDir(Context context) {
    }

    public static void clear(Object tag) {
    }

    public static RichTextConfigBuild from(String source) {
        return new RichTextConfigBuild(source);
    }

    public static class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichTextConfigBuild bind(Object tag) {
            return this;
        }

        public RichTextConfigBuild showBorder(boolean showBorder) {
            return this;
        }

        public RichTextConfigBuild size(int width, int height) {
            return this;
        }

        @SuppressWarnings("deprecation")
        public RichText into(TextView textView) {
            textView.setText(Html.fromHtml(source));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return new RichText();
        }
    }
}
