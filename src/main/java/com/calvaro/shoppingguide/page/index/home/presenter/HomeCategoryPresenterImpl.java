/*
 * Presenter of a home category page. initAdapter builds the grid adapter, a scroll listener that
 * asks for more at the bottom, and the floating-button helper. It must run before any request,
 * because the success callback uses the adapter and the helper directly. loadInitialData connects
 * the order bar and the reload button to requestData. requestData fetches one page, and its calls
 * share order, nextPage, loading, hasMore and the single pending request.
 */
package com.calvaro.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvaro.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.calvaro.shoppingguide.model.NormalGoodsBean;
import com.calvaro.shoppingguide.network.ApiClient;
import com.calvaro.shoppingguide.page.index.home.HomeCategoryView;
import com.calvaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.navigation.DetailNavigator;
import com.calvaro.shoppingguide.util.recycler.FloatButtonHelper;
import com.dtk.lib_net.params.ParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a category's goods page by page in the chosen order into the two-column grid: the first
 * page on the first load, on refresh and on an order change, the next one at the end of the list
 * until a page comes back short.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    /**
     * Any type other than TYPE_MORE, such as 70001 for refresh, requests page 1 just like
     * TYPE_FIRST.
     */
    public static final int TYPE_FIRST = 70002;
    public static final int TYPE_MORE = 70003;
    /**
     * This is both the size requested and the threshold for more: a page shorter than this ends
     * paging.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Passed with each goods to DetailNavigator.open; the pick page passes 20001.
     */
    private static final int FROM_HOME_CATEGORY = 20002;

    private final HomeCategoryView view;
    private RecNormalGoodsListGirdAdapter<NormalGoodsBean> adapter;
    private FloatButtonHelper floatHelper;
    /**
     * Only the latest request is kept here, and each new request disposes the one before it.
     */
    private Disposable pending;
    /**
     * Sent as "sort" and changed only by the order bar.
     */
    private String order = GoodsListOrderByView.ORDER_DEFAULT;
    /**
     * The page TYPE_MORE asks for. Every success sets it to page + 1.
     */
    private int nextPage = 1;
    private boolean loading;
    private boolean hasMore = true;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void setPageIndex(int position) {
        // floatHelper is null until initAdapter runs.
        if (floatHelper != null) {
            floatHelper.setCurrentPosition(position);
        }
    }

    @Override
    public void initAdapter() {
        adapter = new RecNormalGoodsListGirdAdapter<>(view.getHostActivity(), new ArrayList<NormalGoodsBean>());
        adapter.setOnItemClickListener(new RecNormalGoodsListGirdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                DetailNavigator.open(view.getHostActivity(), adapter.getItem(position), FROM_HOME_CATEGORY);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls that reach the bottom ask for more. This fires on every
                // such scroll event, and requestData's loading check drops the repeats.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    requestData(TYPE_MORE);
                }
            }
        });
        // the floating button is the home tab's, one for all its pages
        floatHelper = new FloatButtonHelper(view.getRecyclerView(), view.getRelativeFloatBtn(),
                view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(),
                view.getLinearFloatBtnToTop());
    }

    @Override
    public void loadInitialData() {
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String newOrder) {
                order = newOrder;
                // Back to the top, since the first page in the new order replaces all the rows.
                view.getRecyclerView().scrollToPosition(0);
                requestData(TYPE_FIRST);
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(TYPE_FIRST);
            }
        });
    }

    @Override
    public void requestData(final int type) {
        // First loads and refreshes always go ahead, even while a page is loading. Only TYPE_MORE
        // is skipped while loading or after a short page.
        if (type == TYPE_MORE && (loading || !hasMore)) {
            return;
        }
        loading = true;
        // After a successful page 2, nextPage is 3, so TYPE_MORE asks for page 3 while any other
        // type asks for page 1.
        final int page = type == TYPE_MORE ? nextPage : 1;
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/goods");
        params.put("cid", view.getCategoryId());
        params.put("sort", order);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        if (pending != null) {
            // a first page (new order, refresh) replaces a page still on its way
            pending.dispose();
        }
        pending = ApiClient.create(ApiClient.BASE_URL)
                .fetchHomeCategoryGoods(ParamsBuilder.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLinearErrorReload().setVisibility(View.GONE);
                    List<NormalGoodsBean> goods = response.getData();
                    // With 20 goods hasMore stays true; with 7 it turns false. It stays false
                    // until the next page-1 success sets it again.
                    hasMore = goods.size() >= PAGE_SIZE;
                    nextPage = page + 1;
                    // Page 1 replaces the rows and later pages append to them.
                    if (page == 1) {
                        adapter.setNewData(goods);
                    } else {
                        adapter.addData(goods);
                    }
                    // Keeps the floating button's total equal to the rows now in the grid.
                    floatHelper.setTotal(adapter.getItemCount());
                }, error -> {
                    LogUtil.error("HomeCategoryPresenterImpl-requestData-" + type + "-->" + error);
                    loading = false;
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // A failed next page keeps the rows and nextPage as they were, so the next
                    // scroll to the bottom asks for the same page again.
                    if (type != TYPE_MORE) {
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }
}
