/*
 * Stand-in for the Polyv live SDK's image span: an image in a line of text, aligned to the
 * bottom, baseline, top or (ALIGN_CENTER) the middle of the line.
 */
package com.easefun.polyv.livecommon.ui.widget.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class RelativeImageSpan extends ImageSpan {
    public static final int ALIGN_TOP = 2;
    public static final int ALIGN_CENTER = 3;
    private final int alignment;

    public RelativeImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment == ALIGN_TOP || verticalAlignment == ALIGN_CENTER ? ALIGN_BOTTOM : verticalAlignment);
        this.alignment = verticalAlignment;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (alignment != ALIGN_TOP && alignment != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        int height = drawable.getBounds().height();
        canvas.save();
        canvas.translate(x, alignment == ALIGN_TOP ? top : top + (bottom - top - height) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
