/*
 * Getters a home category page gives its presenter: the goods list and its layout manager, the
 * refresh layout, the order-by bar, the error layout and reload button, the floating-button parts,
 * and the category id that picks the goods.
 */
package com.calvaro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.calvaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A category page of the home tab as its presenter sees it.
 */
public interface HomeCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Sent as the "cid" parameter of every goods request.
     */
    String getCategoryId();

    String getStatKey();

    View getLineSnapTop();

    View getLineSnapBottom();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatView();

    /** The floating "current/total" and back-to-top button. */
    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    /**
     * The current position in the floating button's count.
     */
    TextView getTvFloatBtnNumCurrent();

    /**
     * The total number of rows loaded, in the floating button's count.
     */
    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    /**
     * Shown when a first-page load fails; a failed next page leaves it hidden.
     */
    LinearLayout getLinearErrorReload();

    GoodsListOrderByView getOrderView();

    /**
     * Reloads the first page in the current order.
     */
    Button getBtnErrorReload();

    FrameLayout getContentLayout();
}
