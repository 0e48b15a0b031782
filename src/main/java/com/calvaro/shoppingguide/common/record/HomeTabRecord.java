package com.calvaro.shoppingguide.common.record;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records the home tab's state in the app's shared preferences ("-1" when the home tab is gone).
 */
public class HomeTabRecord {
    /**
     * Null until init() runs, so init(Context) must come before any save().
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Only the application context is kept, so this static does not hold an activity.
        prefs = context.getApplicationContext().getSharedPreferences("home_tab_record", Context.MODE_PRIVATE);
    }

    public static void save(String tab) {
        prefs.edit().putString("home_tab", tab).apply();
    }
}
