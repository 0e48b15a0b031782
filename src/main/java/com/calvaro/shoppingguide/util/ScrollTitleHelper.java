package com.calvaro.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * Fades a title bar in as its page scrolls: hidden at the top, fully shown once the page has
 * scrolled by {@link #FADE_DP}.
 */
public class ScrollTitleHelper {
    private static final int FADE_DP = 120;

    /**
     * Alpha is t over FADE_DP in pixels, clamped to 0-1. At density 2, FADE_DP is 240 px, so t =
     * 120 gives 0.5.
     */
    public static void handleScroll(Context context, int t, int oldt, View title) {
        if (t == oldt) {
            return;
        }
        float fade = DensityUtil.dip2px(context, FADE_DP);
        title.setAlpha(Math.min(1f, Math.max(0f, t / fade)));
    }
}
