/*
 * Parses a date string into epoch milliseconds with a caller-given SimpleDateFormat pattern, using
 * the China locale.
 */
package com.telteria.servicemanager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DataUtils {

    /**
     * 日期字符串转毫秒；null 时为 0，无法解析时抛出 ParseException
     */
    public static long stringToLong(String date, String pattern) throws ParseException {
        if (date == null) {
            return 0;
        }
        // A new formatter per call means concurrent callers share no parser state.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
    }
}
