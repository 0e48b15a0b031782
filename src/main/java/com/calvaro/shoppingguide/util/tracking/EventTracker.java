package com.calvaro.shoppingguide.util.tracking;

import android.content.Context;

import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.statistics.PageTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom events and the route keys that go with them. No analytics service is here: each event is
 * written to the log.
 */
public class EventTracker {

    public static void trackEvent(Context context, String type, String position, String groupCode,
                                  String flow, Object extra) {
        LogUtil.log("event: type=" + type + " position=" + position + " group=" + groupCode
                + " flow=" + flow + " extra=" + extra);
    }

    public static void track(Context context, String type, String position, String groupCode,
                             String flow, Object extra) {
        trackEvent(context, type, position, groupCode, flow, extra);
    }

    public static void onEvent(Context context, String type, String position, String groupCode,
                               String flow, Object extra) {
        trackEvent(context, type, position, groupCode, flow, extra);
    }

    /** The route of an event: where it started (root) or came from, its group and position. */
    public static String buildRoute(boolean root, String groupCode, String position) {
        JSONObject route = new JSONObject();
        try {
            route.put("root", root);
            route.put("group", groupCode);
            route.put("position", position);
        } catch (JSONException e) {
            LogUtil.error("route: " + e);
        }
        return route.toString();
    }

    public static String getPageKey(boolean root, String groupCode, String position) {
        return buildRoute(root, groupCode, position);
    }

    public static String buildStatKey(boolean root, String groupCode, String position) {
        return buildRoute(root, groupCode, position);
    }

    public static String buildTrackerJson(boolean root, String groupCode, String position) {
        return buildRoute(root, groupCode, position);
    }

    public static void track(Context context, String pageName) {
        PageTracker.trackPage(context, pageName);
    }

    public static void trackPage(Context context, String pageName) {
        PageTracker.trackPage(context, pageName);
    }

    public static void trackPageDetail(Context context, String index, String type, String name, String id) {
        PageTracker.trackPageDetail(context, index, type, name, id);
    }
}
