/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang): told the date confirmed in a DatePicker.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {

    void onDatePicked(int year, int month, int day);
}
