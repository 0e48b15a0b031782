/*
 * Thin wrapper over android.util.Log. Every message goes out under one fixed tag, at info, debug
 * or error level.
 */
package com.calvaro.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
