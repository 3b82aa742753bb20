/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang): told the time confirmed in a TimePicker.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimePickedListener {

    void onTimePicked(int hour, int minute, int second);
}
