package com.calvaro.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in state: the user's token, kept in the app's shared preferences.
 */
public class UserSession {
    private static final String PREFS = "user_session";
    private static final String KEY_TOKEN = "token";

    public static boolean isLoggedIn(Context context) {
        // A null token and an empty token both count as signed out.
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    /** Signs in with the token, or signs out when it is null. */
    public static void setToken(Context context, String token) {
        // A null token removes the key, so getToken gives null again. apply writes to disk later,
        // but reads that follow see the new value at once.
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
