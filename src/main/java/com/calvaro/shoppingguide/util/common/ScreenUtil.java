/*
 * Converts dp to pixels and finds the status bar height, both from the system-wide display metrics
 * rather than any activity's resources.
 */
package com.calvaro.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Screen sizes from the system's display metrics.
 */
public class ScreenUtil {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // getIdentifier returns 0 when the framework has no such dimension, so the height falls
        // back to 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(double dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 2.75 is
        // 8.25, which gives 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
