/*
 * Two-wheel layout for a duration: the left wheel holds hour labels and the right wheel minute
 * labels. onInit binds the inflated view and fills both lists, and provideWheelViews, the wheel
 * getters and setDefaultValue all rely on that having run. Labels are strings with unit suffixes,
 * which DurationPicker parses back into numbers.
 */
package com.telteria.live.common.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.telteria.live.R;
import com.telteria.live.databinding.McWheelDurationBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DurationWheelLayout extends BaseWheelLayout {

    private McWheelDurationBinding mBinding;
    private List<String> hourList;
    private List<String> minuteList;

    public DurationWheelLayout(Context context) {
        super(context);
    }

    public DurationWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DurationWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.mc_wheel_duration;
    }

    @Override
    protected int[] provideStyleableRes() {
        // No custom XML attributes are read for this layout.
        return new int[0];
    }

    @Override
    protected List<WheelView> provideWheelViews() {
        return Arrays.asList(mBinding.wlLeft, mBinding.wlRight);
    }

    @Override
    protected void onInit(Context context) {
        super.onInit(context);
        // Binds to the wheel_content view inside the inflated mc_wheel_duration layout.
        mBinding = McWheelDurationBinding.bind(findViewById(R.id.wheel_content));
        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
        // Twelve hours, 0 to 11, so the longest duration possible is 11 hours 55 minutes, which is
        // 715 minutes.
        for (int i = 0; i < 12; i++) {
            hourList.add(i + "小时");
        }
        // Steps of five: 0, 5 and so on up to 55 minutes.
        for (int i = 0; i < 12; i++) {
            minuteList.add(i * 5 + "分钟");
        }
        mBinding.wlLeft.setData(hourList);
        mBinding.wlRight.setData(minuteList);

    }

    /**
     * Selection changes trigger nothing here; DurationPicker reads the current items when OK is
     * confirmed.
     */
    @Override
    public void onWheelSelected(WheelView view, int position) {

    }

    public WheelView getHourWheelView() {
        return mBinding.wlLeft;
    }

    public WheelView getMinuteWheelView() {
        return mBinding.wlRight;
    }

    /**
     * Rebuilds the labels from the entity and finds them by exact text match in the lists.
     */
    public void setDefaultValue(DurationEntity entity) {
        String hour = entity.getHour() + "小时";
        String minute = entity.getMinute() + "分钟";
        // indexOf gives -1 when the hour is 12 or more, or when the minute is not a multiple of
        // five such as 7.
        mBinding.wlLeft.setDefaultPosition(hourList.indexOf(hour));
        mBinding.wlRight.setDefaultPosition(minuteList.indexOf(minute));
    }
}
