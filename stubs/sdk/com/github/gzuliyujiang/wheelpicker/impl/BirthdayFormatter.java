/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang): dates written with their Chinese units
 * (2024年, 3月, 7日).
 */
package com.github.gzuliyujiang.wheelpicker.impl;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;

public class BirthdayFormatter implements DateFormatter {

    @Override
    public String formatYear(int year) {
        return year + "年";
    }

    @Override
    public String formatMonth(int month) {
        return month + "月";
    }

    @Override
    public String formatDay(int day) {
        return day + "日";
    }
}
