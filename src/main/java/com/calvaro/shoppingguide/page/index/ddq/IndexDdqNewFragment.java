/*
 * Parent page with a tab indicator and a view pager, whose content is loaded by an
 * IndexDdqPresenterImpl that reads views back through the IndexDdqView getters. inflateView
 * inflates the layout and stores the float buttons, coordinator and app bar in static fields,
 * which IndexDdqNewListFragment pages read through static getters. initView then makes the app bar
 * report its offset into scrollOffset, marks the page prepared and tries lazyLoad, which starts
 * the presenter only while the page is visible and the pager has no adapter. onDestroyView
 * destroys the presenter, clears the bindings and nulls the static views.
 */
package com.calvaro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.calvaro.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.calvaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calvaro.shoppingguide.ui.widget.HackyViewPager;
import com.calvaro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.statistics.PageTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {
    @Bind(R.id.relative_tab_bac) RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator) RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager) HackyViewPager viewpager;
    @Bind(R.id.linear_loading) LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;
    /**
     * Static so child list pages can reach them without a reference to this fragment; each holds
     * the views of the most recently inflated instance and is null before inflateView and after
     * onDestroyView.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    /**
     * Public as well as exposed by getters; IndexDdqNewListFragment reads appBarLayout directly to
     * expand it.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private IndexDdqPresenter presenter;

    /**
     * Last vertical offset from the app bar: 0 when fully expanded and negative once it scrolls
     * up, for example -120 after collapsing 120 pixels; list pages treat any value below 0 as
     * collapsed.
     */
    public static int scrollOffset = 0;

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The tag is stored under the "tag" argument key.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        IndexDdqNewFragment f = new IndexDdqNewFragment();
        f.setArguments(b);
        return f;
    }

    // 4 is the back key code
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Must run before initView, which dereferences appBarLayout; the static views are looked up
     * here by findViewById, not by the binder.
     */
    @Override protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override protected void initView() {
        // Updates scrollOffset on each offset change, so the value always matches the app bar's
        // current position.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // isPrepared is set first so lazyLoad's guard can pass; if the page is not visible yet,
        // this call loads nothing.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * lazyLoad and onDestroyView use presenter, so this must have run before either.
     */
    @Override public void createPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override public void onNewIntent(Intent i) {
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The presenter is destroyed before the bindings and static views are cleared; afterwards the
     * static getters return null to any list page still asking.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        ButterKnife.unbind(this);
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override protected void onVisible() {
        super.onVisible();
        // Records the visit with an empty page name.
        PageTracker.trackPage(getContext(), "");
    }

    @Override protected void onInvisible() {
        super.onInvisible();
        if (hasLoadedOnce) {
        }
    }

    /**
     * A pager that already has an adapter is left alone, so becoming visible again does not
     * reload; any exception on the way is logged instead of thrown.
     */
    @Override protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    if (viewpager != null) {
                        presenter.loadData();
                    }
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override public Activity getHostActivity() {
        return activity;
    }

    /**
     * Callers get the child fragment manager, so fragments they add belong to this fragment rather
     * than to the activity.
     */
    @Override public FragmentManager getHostFragmentManager() {
        return getChildFragmentManager();
    }

    @Override public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
