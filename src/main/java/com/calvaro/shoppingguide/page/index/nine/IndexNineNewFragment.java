/*
 * Hosts a header with navigation, a tab strip and a ViewPager, and gives their views to an
 * IndexNineNewPresenter through the IndexNineNewView getters. The layout is inflated first, where
 * the refresh layout and app bar are found. Tabs, floating-button views and the app-bar offset
 * listener are set up next, and then the first load is tried. Many view references and the
 * presenter are static, so they are shared by every instance and outlive any one view.
 * onDestroyView clears them, and the static getters return null before setup and after teardown.
 * Pull-to-refresh is switched on only while the app bar reports an offset of zero or more.
 */
package com.calvaro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.calvaro.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.calvaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calvaro.shoppingguide.ui.widget.HackyViewPager;
import com.calvaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.calvaro.shoppingguide.util.common.ScreenUtil;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.network.NetworkSettings;
import com.calvaro.shoppingguide.util.statistics.PageTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener
        , IndexNineNewView {
    /**
     * Static, so createPresenter on any instance replaces the one every instance uses;
     * onDestroyView calls destroy on it without a null check, so it must exist by then.
     */
    private static IndexNineNewPresenter presenter;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    private LinearLayout topBaseLayout;
    private CustomTabLayout tabLayout;
    /**
     * These public statics hold views from the latest inflated layout and are read by code outside
     * this class; they are null until inflateView runs.
     */
    public static SwipeToLoadLayout refreshLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset reported by the app bar: 0 when fully expanded, negative as it collapses.
     */
    public static int verticalOffset = 0;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatBtnNumCurrentText;
    private static TextView floatBtnNumTotalText;
    /**
     * Set from a push intent in onNewIntent; pendingJump is cleared as soon as the jump is handed
     * to the presenter.
     */
    private String jumpUrl = "";
    private boolean pendingJump = false;

    /**
     * The tag is kept in the fragment's arguments under "tag", so it survives the fragment being
     * recreated.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false only for KEYCODE_BACK; the event itself is not inspected, so any other key
     * code, for example KEYCODE_MENU, gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * This getter and the next two return static views shared by all instances, set in initView
     * and nulled in onDestroyView.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Only the go-to-settings text gets a listener here; the reload button is exposed through
     * getErrorReloadButton.
     */
    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettings.open(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        ButterKnife.unbind(this);
        presenter = null;
        refreshLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = floatToTopLayout = null;
        floatBtnNumCurrentText = floatBtnNumTotalText = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoadedOnce) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        refreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        // The tab layout is inflated without attaching and then added by hand, so indicatorBase
        // holds it as its child.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new,
                indicatorBase, false);
        indicatorBase.addView(view);
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);//滑动时文本偏移的长度
        refreshLayout.setOnRefreshListener(this);
        // Starts disabled; the offset listener below turns it on once the app bar reports it is
        // expanded.
        refreshLayout.setRefreshEnabled(false);
        // These floating-button views are stored in static fields and served by the static
        // getters.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrentText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotalText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {
                // For example, offset 0 enables refresh, while -120 from a partly collapsed bar
                // disables it.
                verticalOffset = offset;
                // pull-to-refresh only while the app bar is fully expanded
                if (verticalOffset >= 0) {
                    refreshLayout.setRefreshEnabled(true);
                } else {
                    refreshLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be true before lazyLoad, whose guard needs both it and visibility to the
        // user.
        isPrepared = true;
        lazyLoad();
        // The listener is attached after the first load is started, and it works on the bound
        // settings text.
        initNetErrorListener();
    }

    @Override
    public void createPresenter() {
        presenter = new IndexNineNewPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");//跳转来源类型
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");//intent参数
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentDataBean != null) {
            jumpUrl = intentDataBean.getUrl();
            pendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (pendingJump) {
                presenter.jumpToPage(jumpUrl);
                pendingJump = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(NineGatherGoodsListPresenter.FIRST_LOAD);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public Activity getViewActivity() {
        return activity;
    }

    /**
     * The child fragment manager keeps the pager's pages nested under this fragment.
     */
    @Override
    public android.app.FragmentManager getPagerFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
