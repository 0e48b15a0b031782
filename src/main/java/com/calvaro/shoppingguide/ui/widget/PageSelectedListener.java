package com.calvaro.shoppingguide.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * A pager listener for those that follow only which page is selected.
 */
public abstract class PageSelectedListener implements ViewPager.OnPageChangeListener {

    /**
     * Empty, so subclasses need only implement onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
