package com.calvaro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页精选: the pick page's views, and the home tab's views that change with its list.
 */
public interface HomePickView {
    Activity getHostActivity();

    /** The find/picked title bar. */
    LinearLayout getTabBar();

    /** The home header's background as it looks over the top of the pick page. */
    View getIndexTodayHeader();

    /** The home header's normal background. */
    View getIndexTodayBanner();

    /** The fixed pick label's background as it looks over the top of the pick page. */
    View getIndexTodayTitleBar();

    /** The fixed pick label's normal background. */
    View getIndexTodayContent();

    /** The band behind the top of the list. */
    View getPickBackground();

    View getNewsArrivalView();

    /** The divider under the home tab row while the pick list is at its top. */
    View getIndexTodayFooter();

    /** The divider under the home tab row once the pick list has left its top. */
    View getIndexTodayTopView();

    /**
     * The pick list: the picked goods, then the goods to find. handleJump treats null as the page
     * not being shown yet.
     */
    RecyclerView getNewsArrivalRecycler();

    /**
     * Its refresh stops on both ends of a load, and its parent holds the error layout.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    /** Whether the home tab's category pop-up is open. */
    boolean isIndexShowTop();

    /** The home tab's floating ad. */
    LinearLayout getIndexHomeLinearA();

    /** The home tab's floating button. */
    RelativeLayout getIndexHomeRelative();

    /** The floating button's "current/total" layout. */
    LinearLayout getIndexHomeTabLinear();

    /** The floating button's current position. */
    TextView getIndexHomeFindText();

    /** The floating button's total. */
    TextView getIndexHomePickText();

    /** The floating button's "back to top" layout. */
    LinearLayout getIndexHomeLinearD();

    /**
     * Hidden when there are no goods to find. A tap scrolls to the first of them.
     */
    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleUnderline();

    /**
     * A tap scrolls the pick list back to its top.
     */
    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleUnderline();

    /**
     * The pick list's grid. The smallest first-visible position among its columns decides which
     * part is marked.
     */
    StaggeredGridLayoutManager getLayoutManager();
}
