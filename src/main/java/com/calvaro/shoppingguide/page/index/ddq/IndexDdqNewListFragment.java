/*
 * One round page of the list: it shows goods for the RushBuyRoundBean and index passed in its
 * arguments, in a vertical recycler inside a pull-to-refresh layout. Loading and list handling go
 * to an IndexDdqListPresenterImpl, which reads this page's views through the IndexDdqListView
 * getters; the float buttons, coordinator and app bar come from IndexDdqNewFragment's static
 * fields. lazyLoad loads the first page only once the view is prepared and visible, and later
 * visits just record the scroll position. A touch listener reads the parent's scrollOffset so that
 * pulling down first expands a collapsed app bar and only refreshes once it is open.
 */
package com.calvaro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.model.RushBuyRoundBean;
import com.calvaro.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.calvaro.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.calvaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.calvaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.recycler.SpaceItemDecoration;
import com.calvaro.shoppingguide.util.statistics.PageTracker;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener
        , OnItemClickListener, IndexDdqListView {

    @Bind(R.id.swipe_target) BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;
    @Bind(R.id.linear_loading) LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base) RelativeLayout relativeEmptyBase;

    /**
     * Static, so shared by every instance: 1 after any page pauses and 0 after any page resumes.
     */
    public static int refreshState = 0;
    /**
     * Zero-based round index; tracking reports it plus one.
     */
    private int pageIndex;
    private String roundShow;
    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;
    /**
     * Raw screen coordinates of the last handled touch event, so each move is measured against the
     * previous event, not the initial press.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    /**
     * Replaced in inflateView by the bean from the "page_obj" argument.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageCount = 0;

    /**
     * roundIndex goes in boxed through putSerializable; getInt in inflateView reads the same
     * Integer back.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundObj, int roundIndex) {
        Bundle b = new Bundle();
        b.putSerializable("page_obj", roundObj);
        b.putSerializable("page_index", roundIndex);
        IndexDdqNewListFragment f = new IndexDdqNewListFragment();
        f.setArguments(b);
        return f;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Binds the annotated fields to the view the base class returns.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        ButterKnife.unbind(this);
    }

    @Override public void onResume() {
        super.onResume();
        refreshState = 0;
    }

    @Override public void onPause() {
        super.onPause();
        refreshState = 1;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Needs the arguments set by newInstance; without them getArguments is null and this
        // throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // isPrepared is set before lazyLoad so a page that is already visible loads now; the
        // refresh listener is attached only after that first load call.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // While dragging down with the app bar collapsed, expand it instead of refreshing
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            // Returns false so SwipeToLoadLayout still gets the event. Example: a move from y=300
            // to y=340 gives offsetY 40; with scrollOffset -120 the app bar expands and refresh is
            // off for this drag, with scrollOffset 0 refresh is on. Upward or flat moves leave the
            // refresh setting as it was.
            @Override public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = rawX - lastTouchX;
                        int offsetY = rawY - lastTouchY;
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Only after the first load; if roundBean is null it is read back from the arguments, then the
     * page is tracked under its round label and a one-based index, for example "1" for pageIndex
     * 0.
     */
    @Override protected void onVisible() {
        super.onVisible();
        if (hasLoadedOnce) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageTracker.trackPage(getContext(), "" + roundShow);
            PageTracker.trackPageDetail(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override protected void onInvisible() {
        super.onInvisible();
        if (hasLoadedOnce && roundBean.getRound_show() != null) {
        }
    }

    /**
     * Position 1 is set first; if the recycler has no adapter and the activity is attached, the
     * list is built and the first load starts, otherwise the position becomes the first visible
     * row, for example 8 after scrolling down.
     */
    @Override protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initList();
                    presenter.loadData(IndexDdqListPresenterImpl.LOAD_FIRST);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    /**
     * Pull-to-refresh passes the presenter the load code 70001 rather than LOAD_FIRST.
     */
    @Override public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override public void createPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override public void onNewIntent(Intent i) {
    }

    @Override public void onItemClick(int position) {

    }

    @Override public Activity getHostActivity() {
        return activity;
    }

    @Override public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override public String getRoundTitle() {
        return null;
    }

    @Override public String getRoundSubtitle() {
        return null;
    }

    @Override public String getRoundHint() {
        return null;
    }

    @Override public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * These views belong to IndexDdqNewFragment and are null whenever its view is not inflated.
     */
    @Override public RelativeLayout getFloatButtonLayout() {
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override public LinearLayout getFloatTopLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
}
