package com.calvaro.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of a web column page.
 */
public class ExtendedWebView extends WebView {
    /**
     * The inflater uses this constructor to build the view from a layout.
     */
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
