package com.calvaro.shoppingguide.util.date;

import java.util.Calendar;

/**
 * Parts of a date in the device's time zone.
 */
public class DateFormatUtil {

    /** Month 1-12 of the time in milliseconds. */
    public static int getMonth(long millis) {
        // Calendar counts months 0-11, hence the +1: January is 0 and gives 1.
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    /** Day of the month of the time in milliseconds. */
    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long millis) {
        // Each call gets a new calendar in the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
