package com.calvaro.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the home, 9.9 and flash-sale tabs.
 */
public class HackyViewPager extends ViewPager {

    /**
     * Adds nothing to ViewPager, and there is only the constructor used when inflating from a
     * layout.
     */
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
