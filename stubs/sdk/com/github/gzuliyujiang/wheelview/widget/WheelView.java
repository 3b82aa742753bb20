/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: a wheel of
 * items. A vertical drag turns it item by item (round and round when cyclic, else stopping at the
 * ends); on release it settles on the item in the middle and tells its listener. The middle item
 * is drawn in the selected colour between two indicator lines; when curved, items further from
 * the middle are drawn smaller, as on a drum turned up to the maximum angle.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int currentPosition;
    private int visibleItemCount = 5;
    private boolean cyclicEnabled;
    private boolean curvedEnabled;
    private int curvedMaxAngle = 90;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private boolean indicatorEnabled;
    private int indicatorColor = Color.LTGRAY;
    private float indicatorSize = 1;
    private final float itemHeight;
    private float offset;
    private float lastY;
    private WheelFormatter formatter;
    private OnWheelChangedListener onWheelChangedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are never read here, so text size, colours, item count and the rest come
        // only from these defaults and the setters, while the library's wheel reads them from
        // attrs.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        setDefaultPosition(currentPosition);
    }

    public List<?> getData() {
        return data;
    }

    /** Selects the item at this position, kept within the data (a position not found, -1, is the first). */
    public void setDefaultPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public <T> T getCurrentItem() {
        @SuppressWarnings("unchecked")
        T item = data.isEmpty() ? null : (T) data.get(currentPosition);
        return item;
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
    }

    public void setCyclicEnabled(boolean enabled) {
        cyclicEnabled = enabled;
        invalidate();
    }

    public void setCurvedEnabled(boolean enabled) {
        curvedEnabled = enabled;
        invalidate();
    }

    public void setCurvedMaxAngle(int angle) {
        curvedMaxAngle = angle;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorSize(float size) {
        indicatorSize = size;
        invalidate();
    }

    private String formatItem(Object item) {
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object item : data) width = Math.max(width, paint.measureText(formatItem(item)));
        setMeasuredDimension(resolveSize((int) (width + itemHeight) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight * visibleItemCount), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        if (indicatorEnabled) {
            paint.setColor(indicatorColor);
            canvas.drawRect(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2 + indicatorSize, paint);
            canvas.drawRect(0, center + itemHeight / 2 - indicatorSize, getWidth(), center + itemHeight / 2, paint);
        }
        if (data.isEmpty()) return;
        float textSize = paint.getTextSize();
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = currentPosition + i;
            if (cyclicEnabled) {
                position = Math.floorMod(position, data.size());
            } else if (position < 0 || position >= data.size()) {
                continue;
            }
            float y = center + i * itemHeight + offset;
            float distance = Math.min(1f, Math.abs(y - center) / (half * itemHeight));
            if (curvedEnabled) {
                paint.setTextSize(textSize * (float) Math.cos(Math.toRadians(distance * curvedMaxAngle)));
            }
            paint.setColor(i == 0 ? selectedTextColor : textColor);
            canvas.drawText(formatItem(data.get(position)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
            paint.setTextSize(textSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // a drag of one item's height turns the wheel by one item
                while (offset > itemHeight / 2 && (cyclicEnabled || currentPosition > 0)) {
                    currentPosition = Math.floorMod(currentPosition - 1, data.size());
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && (cyclicEnabled || currentPosition < data.size() - 1)) {
                    currentPosition = Math.floorMod(currentPosition + 1, data.size());
                    offset += itemHeight;
                }
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight back to the centred item with no fling or settling
                // animation, unlike the library's wheel, which keeps turning after a fast swipe
                // before it settles.
                offset = 0;
                invalidate();
                if (onWheelChangedListener != null) onWheelChangedListener.onWheelSelected(this, currentPosition);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
