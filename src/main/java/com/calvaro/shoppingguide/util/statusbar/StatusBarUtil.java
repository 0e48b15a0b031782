package com.calvaro.shoppingguide.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.calvaro.shoppingguide.util.common.ScreenUtil;

/**
 * The status bar of pages with their own title bar.
 */
public class StatusBarUtil {

    /**
     * With translucent true, the page draws under a transparent status bar and the title bar is
     * padded by the status bar's height so that its content stays below it.
     */
    public static void adjustTitleBar(Activity activity, View titleBar, boolean translucent) {
        // Without translucent, neither the window nor the title bar is changed.
        if (!translucent) {
            return;
        }
        // LAYOUT_FULLSCREEN lets the page draw under the status bar. LAYOUT_STABLE keeps the
        // layout from shifting as the system bars show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The status bar height is added to the existing top padding, so calling this twice on one
        // bar pads it twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + ScreenUtil.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
