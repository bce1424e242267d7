/*
 * Turns the gap between two dates into the largest whole unit: seconds, minutes, hours or days.
 */
package com.mellavio.aksarasunda.utils;

import android.content.Context;

import java.util.Date;

/**
 * How long before curDate the oldDate lies, in Indonesian: "5 menit yang lalu".
 */
public class TimeDifference {

    Context context;
    long seconds;

    public TimeDifference(Context context, Date curDate, Date oldDate) {
        this.context = context;
        // Integer division drops the milliseconds, so 90 900 ms becomes 90 s.
        this.seconds = (curDate.getTime() - oldDate.getTime()) / 1000;
    }

    public String getDifferenceString() {
        if (seconds < 60) {
            // A negative gap, when oldDate lies after curDate, shows as 0 seconds.
            return Math.max(seconds, 0) + " detik yang lalu";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + " menit yang lalu";
        } else if (seconds < 24 * 60 * 60) {
            // 7200 s falls here: 7200 / 3600 = 2 hours.
            return seconds / (60 * 60) + " jam yang lalu";
        }
        return seconds / (24 * 60 * 60) + " hari yang lalu";
    }
}
