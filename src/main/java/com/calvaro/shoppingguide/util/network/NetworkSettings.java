/*
 * Starts the system wireless settings screen from any Context.
 */
package com.calvaro.shoppingguide.util.network;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's network settings.
 */
public class NetworkSettings {

    public static void open(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Without this flag, starting an activity from a non-Activity context such as the
        // application fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
