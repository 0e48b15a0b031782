package com.calvaro.shoppingguide.util.statistics;

import android.content.Context;

import com.calvaro.shoppingguide.util.log.LogUtil;

/**
 * Page views. No analytics service is here: each view is written to the log.
 */
public class PageTracker {

    /**
     * Each call writes one info line under the app's log tag; nothing is sent anywhere.
     */
    public static void trackPage(Context context, String pageName) {
        LogUtil.log("page view: " + pageName);
    }

    public static void trackPageDetail(Context context, String index, String type, String name, String id) {
        LogUtil.log("page detail: index=" + index + " type=" + type + " name=" + name + " id=" + id);
    }
}
