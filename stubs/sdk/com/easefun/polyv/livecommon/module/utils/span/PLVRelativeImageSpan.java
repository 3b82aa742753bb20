/*
 * Stand-in for the Polyv live SDK's image span for static images (see RelativeImageSpan).
 */
package com.easefun.polyv.livecommon.module.utils.span;

import android.graphics.drawable.Drawable;

import com.easefun.polyv.livecommon.ui.widget.gif.RelativeImageSpan;

public class PLVRelativeImageSpan extends RelativeImageSpan {

    public PLVRelativeImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
