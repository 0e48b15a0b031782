/*
 * Contract through which a list presenter reaches one round page: the host activity, the
 * RushBuyRoundBean it shows, its own swipe layout, recycler, layout manager and state layouts, and
 * also float buttons, coordinator and app bar that belong to the parent page.
 */
package com.calvaro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.model.RushBuyRoundBean;
import com.calvaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    Activity getHostActivity();

    Button getErrorReloadButton();

    RelativeLayout getEmptyLayout();

    /**
     * IndexDdqNewListFragment returns the bean read from its "page_obj" argument.
     */
    RushBuyRoundBean getRoundBean();

    /**
     * IndexDdqNewListFragment returns null from this and the next two getters, so callers must
     * handle a null text.
     */
    String getRoundTitle();

    String getRoundSubtitle();

    String getRoundHint();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    /**
     * IndexDdqNewListFragment takes these three float-button views and the last two getters from
     * IndexDdqNewFragment's static fields, so they are null whenever that fragment's view is not
     * inflated.
     */
    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();
}
