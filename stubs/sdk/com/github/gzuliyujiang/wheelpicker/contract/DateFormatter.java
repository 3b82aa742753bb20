/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang): how a date wheel writes its numbers.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {

    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
