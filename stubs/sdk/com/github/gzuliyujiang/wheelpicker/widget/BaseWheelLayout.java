/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: a row of wheels.
 * It inflates the subclass's layout (if it gives one), lets the subclass set up its wheels, listens
 * to them, and styles them all alike. The styleable attributes a subclass names are not read here.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public abstract class BaseWheelLayout extends LinearLayout implements OnWheelChangedListener {

    public BaseWheelLayout(Context context) {
        this(context, null);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (provideLayoutRes() != 0) {
            inflate(context, provideLayoutRes(), this);
        }
        onInit(context);
        for (WheelView wheelView : provideWheelViews()) {
            wheelView.setOnWheelChangedListener(this);
        }
    }

    /** The layout holding the wheels, or 0 when onInit builds them. */
    protected abstract int provideLayoutRes();

    protected abstract int[] provideStyleableRes();

    protected abstract List<WheelView> provideWheelViews();

    protected void onInit(Context context) {
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
    }

    public void setVisibleItemCount(int count) {
        for (WheelView wheelView : provideWheelViews()) wheelView.setVisibleItemCount(count);
    }

    public void setTextColor(int color) {
        for (WheelView wheelView : provideWheelViews()) wheelView.setTextColor(color);
    }

    public void setSelectedTextColor(int color) {
        for (WheelView wheelView : provideWheelViews()) wheelView.setSelectedTextColor(color);
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (WheelView wheelView : provideWheelViews()) wheelView.setIndicatorEnabled(enabled);
    }

    public void setIndicatorColor(int color) {
        for (WheelView wheelView : provideWheelViews()) wheelView.setIndicatorColor(color);
    }

    public void setIndicatorSize(float size) {
        for (WheelView wheelView : provideWheelViews()) wheelView.setIndicatorSize(size);
    }
}
