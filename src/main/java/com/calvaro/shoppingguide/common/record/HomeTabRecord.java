package com.calvaro.shoppingguide.common.record;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records in the app's shared preferences which home page is open ("-1" when the home tab is gone).
 */
public class HomeTabRecord {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("home_tab_record", Context.MODE_PRIVATE);
    }

    public static void save(String tab) {
        if (prefs != null) {
            prefs.edit().putString("home_tab", tab).apply();
        }
    }
}
