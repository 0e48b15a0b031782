package com.calvaro.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the category tab's level-2 pages.
 */
public class DummyViewPager extends ViewPager {

    /**
     * Only the layout-inflation constructor exists, so the pager must come from a layout.
     */
    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
