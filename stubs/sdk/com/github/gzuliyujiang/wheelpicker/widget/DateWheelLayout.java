/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: year, month and
 * day wheels within a range of dates. Turning the year or month wheel refills the wheels after it
 * (months at the range's ends, the days of that month), keeping the picked value where it still
 * exists. Date mode 0 shows all three wheels, 1 year and month, 2 month and day.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends BaseWheelLayout {
    private WheelView yearWheelView;
    private WheelView monthWheelView;
    private WheelView dayWheelView;
    private DateEntity startValue;
    private DateEntity endValue;

    public DateWheelLayout(Context context) {
        super(context);
    }

    @Override
    protected int provideLayoutRes() {
        // Returns 0, so onInit builds the three wheels in code, with no unit labels.
        // AndroidPicker's version inflates its own date layout, which also holds the year, month
        // and day labels.
        return 0;
    }

    @Override
    protected int[] provideStyleableRes() {
        return new int[0];
    }

    @Override
    protected List<WheelView> provideWheelViews() {
        return Arrays.asList(yearWheelView, monthWheelView, dayWheelView);
    }

    @Override
    protected void onInit(Context context) {
        yearWheelView = new WheelView(context);
        monthWheelView = new WheelView(context);
        dayWheelView = new WheelView(context);
        for (WheelView wheelView : provideWheelViews()) {
            addView(wheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setRange(DateEntity.today(), DateEntity.yearOnFuture(30), DateEntity.today());
    }

    public void setDateMode(int dateMode) {
        yearWheelView.setVisibility(dateMode == 2 ? View.GONE : View.VISIBLE);
        // Mode -1 hides only the month wheel here. In AndroidPicker, -1 (DateMode.NONE) hides all
        // three wheels.
        monthWheelView.setVisibility(dateMode == -1 ? View.GONE : View.VISIBLE);
        dayWheelView.setVisibility(dateMode == 1 ? View.GONE : View.VISIBLE);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        setDefaultValue(defaultValue);
    }

    /** Picks this date, or the nearest end of the range for a date outside it. */
    public void setDefaultValue(DateEntity value) {
        DateEntity date = order(value) < order(startValue) ? startValue : order(value) > order(endValue) ? endValue : value;
        fill(yearWheelView, startValue.getYear(), endValue.getYear(), date.getYear());
        fillMonths(date.getMonth());
        fillDays(date.getDay());
    }

    public void setDateFormatter(DateFormatter formatter) {
        yearWheelView.setFormatter(item -> formatter.formatYear((Integer) item));
        monthWheelView.setFormatter(item -> formatter.formatMonth((Integer) item));
        dayWheelView.setFormatter(item -> formatter.formatDay((Integer) item));
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (view == yearWheelView) {
            fillMonths(getSelectedMonth());
            fillDays(getSelectedDay());
        } else if (view == monthWheelView) {
            fillDays(getSelectedDay());
        }
    }

    private void fillMonths(int month) {
        int year = getSelectedYear();
        fill(monthWheelView, year == startValue.getYear() ? startValue.getMonth() : 1,
                year == endValue.getYear() ? endValue.getMonth() : 12, month);
    }

    private void fillDays(int day) {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(dayWheelView, year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1,
                year == endValue.getYear() && month == endValue.getMonth() ? endValue.getDay() : last, day);
    }

    /** The numbers from..to on a wheel, with the one nearest to value picked. */
    static void fill(WheelView wheelView, int from, int to, int value) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = from; i <= to; i++) numbers.add(i);
        wheelView.setData(numbers);
        wheelView.setDefaultPosition(Math.max(from, Math.min(to, value)) - from);
    }

    private static int order(DateEntity date) {
        return date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
    }

    public WheelView getYearWheelView() {
        return yearWheelView;
    }

    public WheelView getMonthWheelView() {
        return monthWheelView;
    }

    public WheelView getDayWheelView() {
        return dayWheelView;
    }

    public int getSelectedYear() {
        return yearWheelView.<Integer>getCurrentItem();
    }

    public int getSelectedMonth() {
        return monthWheelView.<Integer>getCurrentItem();
    }

    public int getSelectedDay() {
        return dayWheelView.<Integer>getCurrentItem();
    }
}
