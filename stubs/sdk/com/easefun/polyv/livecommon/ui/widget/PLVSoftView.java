/*
 * Stand-in for the Polyv live SDK's login layout root (a RelativeLayout that watches the soft
 * keyboard; nothing here listens to it).
 */
package com.easefun.polyv.livecommon.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PLVSoftView extends RelativeLayout {

    public PLVSoftView(Context context) {
        super(context);
    }

    public PLVSoftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
