/*
 * Getters a web-column home page gives its presenter: the web view and the URL it loads, the
 * refresh layout, and the loading and error layouts with their reload button.
 */
package com.calvaro.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * 首页推荐位: a home page that shows a web column's URL.
 */
public interface HomeWebColumnView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getColumnUrl();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
