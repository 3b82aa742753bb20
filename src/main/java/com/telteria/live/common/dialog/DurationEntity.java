package com.telteria.live.common.dialog;

/**
 * A live's length in hours and minutes, as the duration wheels show it.
 */
public class DurationEntity {
    private final int hour;
    private final int minute;

    private DurationEntity(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public static DurationEntity target(int hour, int minute) {
        return new DurationEntity(hour, minute);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
