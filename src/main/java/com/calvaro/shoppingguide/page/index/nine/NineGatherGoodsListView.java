/*
 * Lists the views NineGatherGoodsListPresenter drives for a two-column goods list: the activity
 * for its intent and requests, the list, the refresh, loading and error layouts, and the floating
 * button group whose texts show position and total.
 */
package com.calvaro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The gathered-goods list page as its presenter sees it.
 */
public interface NineGatherGoodsListView {
    Activity getViewActivity();

    RecyclerView getGoodsRecyclerView();

    SwipeToLoadLayout getRefreshLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrentText();

    TextView getFloatBtnNumTotalText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();
}
