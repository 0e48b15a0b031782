/*
 * Shows one product category on the home page as a two-column grid of goods, with pull-to-refresh,
 * an order-by view, a network-error panel and floating buttons. The category name, ID, position
 * and source label arrive as arguments from newInstance and are read in initView. initView also
 * configures the grid and then calls lazyLoad. Loading, paging and refreshing are handed to the
 * presenter from createPresenter, which reads views and values back through the HomeCategoryView
 * getters. onVisible reports page and event statistics each time the page is shown.
 */
package com.calvaro.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.calvaro.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.calvaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.calvaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.calvaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.network.NetworkSettings;
import com.calvaro.shoppingguide.util.recycler.SpaceItemDecoration;
import com.calvaro.shoppingguide.util.statistics.PageTracker;
import com.calvaro.shoppingguide.util.tracking.EventTracker;

/**
 * 首页--分类
 */
public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeCategoryView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.content_layout)
    FrameLayout contentLayout;
    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();
    private String categoryId = "";
    private String categoryName = "";
    private GridLayoutManager layoutManager;
    private HomeCategoryPresenter presenter;
    private int pageIndex = 1;
    private String fromStat = "";
    private String statKey = "";

    /**
     * Everything except the index is stored as a string, so a categoryId of 7 becomes "7", and a
     * null categoryName becomes the text "null" through string concatenation. page_index keeps its
     * int value.
     */
    public static HomeCategoryNewFragment newInstance(String categoryName, int categoryId, int pageIndex, String fromStat) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "" + categoryName);
        bundle.putString("page_id", "" + categoryId);
        bundle.putInt("page_index", pageIndex);
        bundle.putString("page_from_stat", fromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定View的事件
     */
    public void bindClickListeners() {
        // Tapping the settings text in the error panel opens the network settings screen for the
        // host activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettings.open(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until both base-class flags are set. initView sets isPrepared right before
        // calling this, so calls made earlier are ignored.
        if (isViewCreated && isPrepared) {
            // Starts from 1, but this value survives only on a first load, because the revisit
            // branch overwrites it.
            presenter.setPageIndex(1);
            // 尚无适配器时初始化并请求数据
            if (recyclerGoodsList.getAdapter() == null) {
                // Adapter setup, initial data and the first-page request run in this order, and
                // only while this view has no adapter yet.
                presenter.initAdapter();
                presenter.loadInitialData();
                presenter.requestData(HomeCategoryPresenterImpl.TYPE_FIRST);
            } else {
                // On a revisit the index becomes the first visible grid position: for example 14
                // when the fifteenth item is at the top, or -1 (RecyclerView.NO_POSITION) when
                // nothing is visible. No request is made in this branch.
                presenter.setPageIndex(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (categoryId == null) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            statKey = EventTracker.buildRoute(false, fromStat,
                    (pageIndex + 1) + "");
        }
        // Sent on every show. The event label is the one-based position, so page_index 0 gives
        // "1", while the page detail below receives the raw index "0".
        EventTracker.trackEvent(getHostActivity().getApplicationContext(), "click",
                (pageIndex + 1) + "", fromStat, "normal", null);
        PageTracker.trackPage(getTrackContext(), categoryName);
        PageTracker.trackPageDetail(getTrackContext(), "" + pageIndex,
                "", categoryName, categoryId);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoadedOnce) {
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to its container to the fragment framework.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initView() {
        // When an argument is missing or empty, categoryId and categoryName keep their default of
        // "" rather than becoming null.
        if (!TextUtils.isEmpty(getArguments().getString("page_id"))) {
            categoryId = getArguments().getString("page_id");
        }
        if (!TextUtils.isEmpty(getArguments().getString("page_name"))) {
            categoryName = getArguments().getString("page_name");
        }
        // The default of 1 applies only when no page_index was stored. statKey below uses the
        // one-based value, so index 2 gives the route part "3".
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
        fromStat = getArguments().getString("page_from_stat", "");
        statKey = EventTracker.buildRoute(false, fromStat,
                (pageIndex + 1) + "");
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. The manager must exist before lazyLoad runs, because lazyLoad reads the
        // first visible position from it.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(),
                10024
                , 0);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared is set only after every view is configured and just before lazyLoad, which
        // checks it. Click listeners are bound afterwards.
        isPrepared = true;
        lazyLoad();
        bindClickListeners();
    }

    @Override
    public void createPresenter() {
        // The presenter takes this fragment as its view. lazyLoad and onRefresh call it, so it
        // must be created before either of them runs.
        presenter = new HomeCategoryPresenterImpl(this);
    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field held by the base class rather than calling getActivity().
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getStatKey() {
        return statKey;
    }

    /**
     * The snap lines and floating-button views come from static accessors on IndexHomeNewFragment,
     * not from this fragment's own layout.
     */
    @Override
    public View getLineSnapTop() {
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexHomeNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexHomeNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexHomeNewFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexHomeNewFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexHomeNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter for a request with the fixed type 70001 instead of
        // TYPE_FIRST, and unlike lazyLoad it does not reset the page index here.
        presenter.requestData(70001);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class, using the generated
        // ViewBinder. Those fields stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base cleanup sets all seven view fields to null, so getters such as
        // getRecyclerView return null until the next onCreateView.
        ButterKnife.unbind(this);
    }
}
