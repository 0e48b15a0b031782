package com.calvaro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvaro.shoppingguide.ui.widget.HackyViewPager;
import com.calvaro.shoppingguide.ui.widget.MyGridView;
import com.calvaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The home tab as its presenter sees it.
 */
public interface IndexHomeView {
    /** The floating ad. */
    LinearLayout getFloatBaseLayout();

    LinearLayout getFloatCloseLayout();

    SuperDraweeView getFloatContentView();

    /** The button of the category guide. */
    LinearLayout getStrategyBtn();

    /** The search bar's word. */
    TextView getSearchRecomView();

    /**
     * Holds the sign-in states: not signed, signed, and the place kept until the state is known.
     */
    RelativeLayout getSignView();

    /** Shown while the user has not signed in today. */
    LinearLayout getNotSignV();

    /** Shown once the user has signed in today. */
    LinearLayout getSignV();

    /** Holds the sign place until the sign state is known. */
    View getPlaceV();

    /** The unread messages' dot. */
    View getMsgPointV();

    /** The category guide. */
    LinearLayout getStgBView();

    Activity getAct();

    Fragment getFrag();

    /**
     * The home pages' pager, with the tab row below it.
     */
    HackyViewPager getViewPager();

    CustomTabLayout getTablayout();

    /** The pop-up grid of all home pages. */
    MyGridView getCatGrid();

    /**
     * Shown when the home pages cannot be loaded.
     */
    LinearLayout getErrLayout();
}
