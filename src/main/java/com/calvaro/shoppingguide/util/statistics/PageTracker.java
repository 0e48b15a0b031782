package com.calvaro.shoppingguide.util.statistics;

import android.content.Context;

import com.calvaro.shoppingguide.util.log.LogUtil;

/**
 * Page views. No analytics service is here: each view is written to the log.
 */
public class PageTracker {

    public static void trackPage(Context context, String pageName) {
        LogUtil.log("page view: " + pageName);
    }

    public static void onPageStart(Context context, String pageName) {
        trackPage(context, pageName);
    }

    public static void trackPageName(Context context, String pageName) {
        trackPage(context, pageName);
    }

    public static void trackPageDetail(Context context, String index, String type, String name, String id) {
        LogUtil.log("page detail: index=" + index + " type=" + type + " name=" + name + " id=" + id);
    }

    public static void trackPageInfo(Context context, String index, String type, String name, String id) {
        trackPageDetail(context, index, type, name, id);
    }
}
