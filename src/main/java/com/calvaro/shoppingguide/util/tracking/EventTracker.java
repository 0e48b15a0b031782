package com.calvaro.shoppingguide.util.tracking;

import android.content.Context;

import com.calvaro.shoppingguide.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom events and the route keys that go with them. No analytics service is here: each event is
 * written to the log.
 */
public class EventTracker {

    public static void trackEvent(Context context, String type, String position, String groupCode,
                                  String flow, Object extra) {
        // Null fields print as "null", and extra prints through its toString.
        LogUtil.log("event: type=" + type + " position=" + position + " group=" + groupCode
                + " flow=" + flow + " extra=" + extra);
    }

    /** The route of an event: where it started (root) or came from, its group and position. */
    public static String buildRoute(boolean root, String groupCode, String position) {
        JSONObject route = new JSONObject();
        try {
            // A null group or position removes its key, so the route keeps only the keys given.
            // buildRoute(true, "g", "p") gives root true, group "g" and position "p".
            route.put("root", root);
            route.put("group", groupCode);
            route.put("position", position);
        } catch (JSONException e) {
            LogUtil.error("route: " + e);
        }
        return route.toString();
    }
}
