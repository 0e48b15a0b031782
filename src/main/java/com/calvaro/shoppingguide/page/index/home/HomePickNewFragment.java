/*
 * Shows the home page's picked-goods tab as a two-column staggered RecyclerView inside a
 * pull-to-refresh layout, and hands its views to a HomePickPresenter that loads and arranges the
 * data. newInstance packs the page name, id, index and source tag into the arguments. initView
 * reads them, sets up the grid and, once marked prepared, calls lazyLoad, which loads only when
 * the fragment is also visible. The presenter reaches the UI only through the HomePickView
 * getters, which return either this fragment's bound views or shared views from
 * IndexHomeNewFragment's static accessors. The presenter sits in a static field, so all instances
 * use the one created last, and it must exist before initView calls lazyLoad.
 */
package com.calvaro.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.calvaro.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.calvaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.network.NetworkSettings;
import com.calvaro.shoppingguide.util.statistics.PageTracker;
import com.calvaro.shoppingguide.util.tracking.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页精选页面
 */
public class HomePickNewFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        HomePickView {

    /**
     * Position of this tab among the home pages; missing arguments default it to 1. Tracking
     * reports it as pageIndex + 1, so index 0 is sent as "1".
     */
    private int pageIndex;
    private String pageFromStat = "";
    /**
     * Route key built from pageFromStat and the one-based index; it is rebuilt whenever the
     * arguments are read.
     */
    private String statPageKey = "";
    /**
     * Stays null until the arguments are read, and onVisible takes that null as the sign that it
     * must read them itself.
     */
    private String pageId;
    private String pageName;

    /**
     * These three flags are set by lazyLoad. isShowTop also follows visibility, and
     * isOtherBuyTimerStarted and isShowTop are otherwise read only for log lines.
     */
    private boolean isOtherBuyTimerStarted = false;
    private boolean isShowTop = false;
    private boolean isPickLoaded = false;

    /**
     * Static, so one presenter is shared by every instance of this fragment: each createPresenter
     * call replaces it, and onDestroy of any instance destroys whichever presenter is current.
     */
    private static HomePickPresenter presenter;

    /**
     * 标题栏
     */
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    /**
     * Bound through swipe_target, the content id that SwipeToLoadLayout looks for, so this list is
     * the part that scrolls under the pull-to-refresh control.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival; // 内容列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout; // 下拉刷新控件
    @Bind(R.id.linear_net_error_reload) // 加载失败界面
            LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting; // 加载失败跳转设置页面
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload; // 加载失败重新加载按钮
    /**
     * Created in initView and kept so that lazyLoad can read the first visible positions and the
     * presenter can reach it through getLayoutManager; it is null before initView.
     */
    private StaggeredGridLayoutManager layoutManager; // 布局管理器

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static HomePickNewFragment newInstance(String pageName,
                                                  String pageId,
                                                  int pageIndex,
                                                  String pageFromStat) {
        // The keys written here must match those read back in initView and onVisible. Keeping the
        // values in the arguments lets the framework restore them when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("page_name",
                pageName);
        bundle.putString("page_id",
                pageId);
        bundle.putInt("page_index",
                pageIndex);
        bundle.putString("page_from_stat",
                pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void inflateView(LayoutInflater inflater,
                               ViewGroup container,
                               Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned rootView to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home_pick,
                container,
                false);
    }

    /**
     * 之后初始化控件
     */
    @Override
    protected void initView() {
        // getArguments must be non-null here, which holds when the fragment was built by
        // newInstance. The page name and id have no default and may be null.
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index",
                1);
        pageFromStat = getArguments().getString("page_from_stat",
                "");
        // The route uses the one-based index, so a page_index of 2 is keyed as "3".
        statPageKey = EventTracker.buildRoute(false,
                pageFromStat,
                String.valueOf(pageIndex + 1));
        // Any exception from tracking, such as one from a null host activity, is swallowed so that
        // the list setup below still runs.
        try {
            EventTracker.trackEvent(getHostActivity().getApplicationContext(),
                    "click",
                    String.valueOf(pageIndex + 1),
                    pageFromStat,
                    "normal",
                    null);
        } catch (Exception ignore) {
        }
        recyclerNewsArrival.setHasFixedSize(true); // 固定大小
        // Two vertical columns; lazyLoad relies on this span count when it sizes the array it
        // passes to findFirstVisibleItemPositions.
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL); // 瀑布流布局管理器
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(),
                8));
        // isPrepared must be true before lazyLoad, which returns early otherwise; if the fragment
        // is already visible, the first load starts from here.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetErrorListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs the visibility and timer flags.
        LogUtil.log(
                "IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log(
                "IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    /**
     * The ViewPager callbacks have empty bodies, so page changes have no effect here.
     */
    @Override
    public void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 创建 Presenter
     */
    @Override
    public void createPresenter() {
        // Replaces the shared static presenter with one built on this instance, so from now on the
        // presenter's view calls reach this fragment.
        presenter = new HomePickPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // The jump runs only when the intent carries both the INTENT_FROM_TYPE extra and an
        // intentBean; if either is missing, the intent is only logged. The bean's type is only
        // logged, and its URL goes to the presenter.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent
                .getSerializableExtra("intentBean");
        LogUtil.log(
                "HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            // The URL is kept in the presenter's static pushJumpUrl before handleJump runs, and
            // onRefresh later resets it to empty.
            HomePickPresenter.pushJumpUrl = jumpValue;
            presenter.handleJump(jumpValue);
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {

        // The presenter is released before the base class tears down. Because the field is static,
        // this is the same presenter any other live instance is using.
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * 是否在可视视图
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log(
                "IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // With no host activity, nothing is tracked and isShowTop is left unchanged.
        if (activity == null) {
            return;
        } else {
            isShowTop = true;
            // 参数尚未读取时重新读取
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index",
                        1);
                pageFromStat = getArguments().getString("page_from_stat",
                        "");
                statPageKey = EventTracker.buildRoute(false,
                        pageFromStat,
                        String.valueOf(pageIndex + 1));
            }
            EventTracker.trackEvent(getHostActivity().getApplicationContext(),
                    "click",
                    String.valueOf(pageIndex + 1),
                    pageFromStat,
                    "normal",
                    null);
            // The page detail gets the raw index while the event above gets the one-based one: for
            // pageIndex 2 the event carries "3" and the detail "2".
            PageTracker.trackPage(getContext(),
                    pageName);
            PageTracker.trackPageDetail(getContext(),
                    "" + pageIndex,
                    "",
                    pageName,
                    pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log(
                "IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        // Clearing the flag is the only effect; nothing further is done whether or not data has
        // loaded.
        isShowTop = false;
        if (!hasLoadedOnce || activity == null) {
            return;
        } else {

        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Loading needs both conditions, the fragment visible to the user and initView finished;
        // if either is missing, the method returns without touching the flags.
        if (!isVisibleToUser || !isPrepared) {
            return;
        } else {
            // The presenter first gets position 1. On a repeat visit, this is replaced below by
            // the current scroll position.
            presenter.updatePosition(1);
            isOtherBuyTimerStarted = true;
            isPickLoaded = true;
            isShowTop = true;
            // With no adapter attached, nothing has been shown yet, so a full load starts.
            // Otherwise the existing list is kept and only its position is reported.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                // findFirstVisibleItemPositions fills one entry per span, so the array has one
                // slot per column and index 1 is the second column. If the top row shows items 6
                // and 7, the presenter receives 7.
                int[] firstVisibleItems = new int[2];
                firstVisibleItems = layoutManager.findFirstVisibleItemPositions(
                        firstVisibleItems);
                presenter.updatePosition(firstVisibleItems[1]);
            }
        }
    }

    /**
     * 获取宿主 Activity
     */
    @Override
    public Activity getHostActivity() {
        // Returns the activity field held by the base fragment, which can be null; onVisible
        // checks it before tracking.
        return activity;
    }

    /**
     * 获取 TabBar
     */
    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * 获取 IndexToday Header
     */
    @Override
    public View getIndexTodayHeader() {
        // The header, banner, title, content, footer and top views come from static accessors on
        // IndexHomeNewFragment, so the presenter works on views from that class, not from this
        // fragment's layout.
        return IndexHomeNewFragment.getBannerBackground();
    }

    /**
     * 获取 IndexToday Banner
     */
    @Override
    public View getIndexTodayBanner() {
        return IndexHomeNewFragment.getNorBackground();
    }

    /**
     * 获取 IndexToday TitleBar
     */
    @Override
    public View getIndexTodayTitleBar() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    /**
     * 获取 IndexToday Content
     */
    @Override
    public View getIndexTodayContent() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    /**
     * 获取 TodayPick Bac
     */
    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    /**
     * 获取 TodayNews Arrival
     */
    @Override
    public View getNewsArrivalView() {
        return recyclerNewsArrival;
    }

    /**
     * 获取 IndexToday Footer
     */
    @Override
    public View getIndexTodayFooter() {
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getIndexTodayTopView() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    /**
     * 获取 RecyclerView
     */
    @Override
    public RecyclerView getNewsArrivalRecycler() {
        return recyclerNewsArrival;
    }

    /**
     * 获取 下拉刷新 控件
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * 获取 首页分类是否展开
     */
    @Override
    public boolean isIndexShowTop() {
        // Reads IndexHomeNewFragment's static categoryOpen flag, not this fragment's own
        // isShowTop.
        return IndexHomeNewFragment.categoryOpen;
    }

    /**
     * 获取线性布局 A
     */
    @Override
    public LinearLayout getIndexHomeLinearA() {
        // This getter and the next five hand over floating-button views from IndexHomeNewFragment.
        // Their method names differ from the views they return, so go by the accessor each one
        // calls.
        return IndexHomeNewFragment.getDragFloatView();
    }

    /**
     * 获取相对布局
     */
    @Override
    public RelativeLayout getIndexHomeRelative() {
        return IndexHomeNewFragment.getRelativeFloatBtn();
    }

    /**
     * 获取 浮动按钮数字布局
     */
    @Override
    public LinearLayout getIndexHomeTabLinear() {
        return IndexHomeNewFragment.getLinearFloatBtnNum();
    }

    /**
     * 获取 浮动按钮当前数字文本控件
     */
    @Override
    public TextView getIndexHomeFindText() {
        return IndexHomeNewFragment.getTvFloatBtnNumCurrent();
    }

    /**
     * 获取 浮动按钮总数文本控件
     */
    @Override
    public TextView getIndexHomePickText() {
        return IndexHomeNewFragment.getTvFloatBtnNumTotal();
    }

    /**
     * 获取线性布局 D
     */
    @Override
    public LinearLayout getIndexHomeLinearD() {
        return IndexHomeNewFragment.getLinearFloatBtnToTop();
    }

    /**
     * 获取发现标题栏布局
     */
    @Override
    public RelativeLayout getFindTitleLayout() {
        // The title, underline and layout-manager getters return this fragment's own fields, which
        // are null before binding and again after onDestroyView unbinds them.
        return relative_home_title_find;
    }

    /**
     * 获取发现标题栏文本
     */
    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    /**
     * 获取发现下划线
     */
    @Override
    public View getFindTitleUnderline() {
        return v_home_title_find;
    }

    /**
     * 获取精选标题栏布局
     */
    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }

    /**
     * 获取精选标题栏文本
     */
    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }

    /**
     * 获取精选下划线
     */
    @Override
    public View getPickedTitleUnderline() {
        return v_home_title_picked;
    }

    /**
     * 获取 布局管理器
     */
    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Only the go-to-settings text gets a click listener here.
     */
    public void setNetErrorListener() {
        // 网络异常前往设置按钮
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is evaluated at click time, so the activity attached when the user
                // taps is the one passed.
                NetworkSettings.open(getActivity());
            }
        });
    }

    /**
     * Empty body: list item clicks are not handled by this fragment.
     */
    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // 刷新时，重新获取
        IndexHomeNewFragment.loadCategories();
        // The categories are reloaded first. Then the push URL stored by onNewIntent is reset
        // before the data is reloaded.
        HomePickPresenter.pushJumpUrl = "";
        presenter.loadData();

        // The host must be an IndexActivity, or the cast throws ClassCastException. A detached
        // fragment gets null here and fails on the next call.
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.clearTabSelection();
        indexActivity.clearOtherTabSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // super creates the view, and binding its result fills the @Bind fields, which stay null
        // until this call returns.
        View view = super.onCreateView(inflater,
                container,
                savedInstanceState);
        ButterKnife.bind(this,
                view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls each bound field after the base class has torn the view down.
        ButterKnife.unbind(this);
    }
}
