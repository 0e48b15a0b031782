/*
 * Lists the views IndexNineNewPresenter works on in the 9.9 tab: the activity for requests and
 * adapters, the fragment manager for the tab pager, the navigation grid, tab strip and pager it
 * fills, and the refresh, loading and error layouts it switches.
 */
package com.calvaro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The 9.9 tab as its presenter sees it.
 */
public interface IndexNineNewView {
    Activity getViewActivity();

    android.app.FragmentManager getPagerFragmentManager();

    RecyclerView getNavigationRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getRefreshLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
