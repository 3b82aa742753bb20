/*
 * Time picker that exposes the protected confirm action as public performOkClick, so the confirm
 * can run from code, and turns off the mask layer.
 */
package com.telteria.live.common.dialog;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.TimePicker;

public class CustomTimePicker extends TimePicker {
    public CustomTimePicker(Activity activity) {
        super(activity);
    }

    public CustomTimePicker(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    /**
     * Runs the same confirm logic as the picker's own OK button.
     */
    public void performOkClick() {
        super.onOk();
    }
    @Override
    protected boolean enableMaskView() {
        return false;//禁用遮罩层
    }
}
