/*
 * Confirm dialog whose body is a DurationWheelLayout. On OK it reads the hour and minute wheel
 * labels, strips their unit suffixes, turns them into total minutes, and passes both the joined
 * label and the minutes to the listener. createBodyView must have built the layout, and a listener
 * must be set, before onOk runs.
 */
package com.telteria.live.common.dialog;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.basepicker.ConfirmPicker;

public class DurationPicker extends ConfirmPicker {

    private DurationWheelLayout mDurationWheelLayout;

    public DurationPicker(Activity activity) {
        super(activity);
    }

    public DurationPicker(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    protected View createBodyView(Activity activity) {
        mDurationWheelLayout = new DurationWheelLayout(activity);
        return mDurationWheelLayout;
    }

    /**
     * Cancel does nothing more here; no listener is told.
     */
    @Override
    protected void onCancel() {

    }

    @Override
    public void onOk() {
        // The current items are the label strings built in DurationWheelLayout, such as "2小时".
        String hour = mDurationWheelLayout.getHourWheelView().getCurrentItem().toString();
        String minute = mDurationWheelLayout.getMinuteWheelView().getCurrentItem().toString();
        int hourInt = 0;
        int minuteInt = 0;
        // Example: "2小时" becomes 2 and then 120 minutes, and "15分钟" becomes 15. The listener gets
        // "2小时15分钟" and 135.
        hourInt = Integer.parseInt(hour.replace("小时", ""))*60;
        minuteInt = Integer.parseInt(minute.replace("分钟", ""));
        mOnDurationSelectedListener.onDurationSelected(hour + minute, hourInt + minuteInt);
    }

    /**
     * Public way to confirm from code with the current wheel positions.
     */
    public void performOkClick() {
        onOk();
    }

    public DurationWheelLayout getWheelLayout() {
        return mDurationWheelLayout;
    }

    @Override
    protected boolean enableMaskView() {
        return false;//禁用遮罩层
    }


    /**
     * data is the hour label joined to the minute label; minute is the total length in minutes.
     */
    public interface OnDurationSelectedListener {
        void onDurationSelected(String data, int minute);
    }

    private OnDurationSelectedListener mOnDurationSelectedListener;

    public void setOnDurationSelectedListener(OnDurationSelectedListener onDurationSelectedListener) {
        mOnDurationSelectedListener = onDurationSelectedListener;
    }

}
