package com.dtk.lib_net.params;

import android.content.Context;

import com.calvaro.shoppingguide.util.common.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the query of an API call: the call's own parameters (the route in {@code r}), the common
 * parameters, and the signed-in user's token.
 */
public class ParamsBuilder {
    private static final String APP_VERSION = "1.0";

    public static Map<String, String> build(Map<String, String> params, Context context) {
        // The map is copied, so the caller's map is not changed. The common parameters put next
        // override any of the same name.
        Map<String, String> query = new HashMap<>(params);
        query.put("platform", "android");
        query.put("version", APP_VERSION);
        // A token is added only when it is non-empty.
        if (UserSession.isLoggedIn(context)) {
            query.put("token", UserSession.getToken(context));
        }
        return query;
    }
}
