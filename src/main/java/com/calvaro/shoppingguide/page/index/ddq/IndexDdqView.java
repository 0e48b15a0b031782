/*
 * Contract through which IndexDdqPresenter reaches the parent page: host activity, a fragment
 * manager for the pages, the pager with its indicator and tab background, and the loading and
 * error layouts with their reload button.
 */
package com.calvaro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calvaro.shoppingguide.ui.widget.HackyViewPager;
import com.calvaro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    Button getErrorReloadButton();

    RelativeLayout getTabBackground();

    LinearLayout getErrorLayout();

    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    LinearLayout getLoadingLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();
}
