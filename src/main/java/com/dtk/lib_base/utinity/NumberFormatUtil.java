package com.dtk.lib_base.utinity;

/**
 * Counts as shown to users: as they are below 10000, in 万 (ten thousands, one decimal, rounded
 * down) from 10000 up.
 */
public class NumberFormatUtil {

    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Counting in thousands: 12345 gives 12, hence "1.2万", and 10000 gives "1万".
        int tenths = count / 1000;
        return (tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + tenths % 10) + "万";
    }
}
