/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: hour, minute and
 * second wheels within a range of times, each followed by its label. Turning the hour (or minute)
 * wheel refills the wheels after it at the range's ends. Time mode 0 (24 hours) shows hours and
 * minutes, 1 also seconds; the 12-hour modes are not taken here.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.List;

public class TimeWheelLayout extends BaseWheelLayout {
    private WheelView hourWheelView;
    private WheelView minuteWheelView;
    private WheelView secondWheelView;
    private TextView hourLabelView;
    private TextView minuteLabelView;
    private TextView secondLabelView;
    private TimeEntity startValue;
    private TimeEntity endValue;

    public TimeWheelLayout(Context context) {
        super(context);
    }

    @Override
    protected int provideLayoutRes() {
        // No layout resource is given, unlike the library, which inflates its own; onInit builds
        // the wheels and labels in code instead.
        return 0;
    }

    @Override
    protected int[] provideStyleableRes() {
        // No styleable attributes are given, so attributes set on this layout in XML have no
        // effect here, unlike in the library.
        return new int[0];
    }

    @Override
    protected List<WheelView> provideWheelViews() {
        return Arrays.asList(hourWheelView, minuteWheelView, secondWheelView);
    }

    @Override
    protected void onInit(Context context) {
        hourWheelView = new WheelView(context);
        minuteWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        hourLabelView = new TextView(context);
        minuteLabelView = new TextView(context);
        secondLabelView = new TextView(context);
        addView(hourWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(hourLabelView);
        addView(minuteWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(minuteLabelView);
        addView(secondWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(secondLabelView);
        setTimeLabel("时", "分", "秒");
        setTimeMode(0);
        setRange(TimeEntity.target(0, 0, 0), TimeEntity.target(23, 59, 59));
    }

    public void setTimeMode(int timeMode) {
        int seconds = timeMode == 1 ? View.VISIBLE : View.GONE;
        secondWheelView.setVisibility(seconds);
        secondLabelView.setVisibility(seconds);
    }

    public void setTimeLabel(String hour, String minute, String second) {
        hourLabelView.setText(hour);
        minuteLabelView.setText(minute);
        secondLabelView.setText(second);
    }

    public void setRange(TimeEntity startValue, TimeEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        setDefaultValue(startValue);
    }

    /** Picks this time, or the nearest end of the range for a time outside it. */
    public void setDefaultValue(TimeEntity value) {
        TimeEntity time = order(value) < order(startValue) ? startValue : order(value) > order(endValue) ? endValue : value;
        DateWheelLayout.fill(hourWheelView, startValue.getHour(), endValue.getHour(), time.getHour());
        fillMinutes(time.getMinute());
        fillSeconds(time.getSecond());
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (view == hourWheelView) {
            fillMinutes(getSelectedMinute());
            fillSeconds(secondWheelView.<Integer>getCurrentItem());
        } else if (view == minuteWheelView) {
            fillSeconds(secondWheelView.<Integer>getCurrentItem());
        }
    }

    private void fillMinutes(int minute) {
        int hour = getSelectedHour();
        DateWheelLayout.fill(minuteWheelView, hour == startValue.getHour() ? startValue.getMinute() : 0,
                hour == endValue.getHour() ? endValue.getMinute() : 59, minute);
    }

    private void fillSeconds(int second) {
        int hour = getSelectedHour();
        int minute = getSelectedMinute();
        DateWheelLayout.fill(secondWheelView, hour == startValue.getHour() && minute == startValue.getMinute() ? startValue.getSecond() : 0,
                hour == endValue.getHour() && minute == endValue.getMinute() ? endValue.getSecond() : 59, second);
    }

    private static int order(TimeEntity time) {
        return time.getHour() * 3600 + time.getMinute() * 60 + time.getSecond();
    }

    public WheelView getHourWheelView() {
        return hourWheelView;
    }

    public WheelView getMinuteWheelView() {
        return minuteWheelView;
    }

    public int getSelectedHour() {
        return hourWheelView.<Integer>getCurrentItem();
    }

    public int getSelectedMinute() {
        return minuteWheelView.<Integer>getCurrentItem();
    }

    /** The picked second; 0 while the second wheel is hidden. */
    public int getSelectedSecond() {
        return secondWheelView.getVisibility() == View.VISIBLE ? secondWheelView.<Integer>getCurrentItem() : 0;
    }
}
