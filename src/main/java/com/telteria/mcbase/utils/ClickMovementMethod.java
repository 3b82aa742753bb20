/*
 * Touch listener that makes ClickableSpan links in a TextView respond to taps. It maps the touch
 * point to a character offset. On press it selects the text of the span under the finger, and on
 * release it calls that span's onClick. Touches that miss every span run the view's performClick
 * and clear the selection.
 */
package com.telteria.mcbase.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickMovementMethod implements View.OnTouchListener {
    public static ClickMovementMethod newInstance() {
        return new ClickMovementMethod();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView widget = (TextView) v;
        // The movement method is cleared on every touch, so this listener does the link hit
        // testing on its own.
        widget.setMovementMethod(null);
        CharSequence text = widget.getText();
        Spannable buffer = text instanceof Spannable ? (Spannable) text
                : Spannable.Factory.getInstance().newSpannable(text);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch point into layout coordinates by removing padding and adding the
            // scroll offset, so the layout can map it to a line and an offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            // Returns true only when a span is hit, which consumes the event. Move and cancel
            // events, and misses, return false and leave the touch to the view.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                v.performClick();
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }
}
