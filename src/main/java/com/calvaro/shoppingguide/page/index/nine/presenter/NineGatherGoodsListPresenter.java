/*
 * Loads a paged goods list into a two-column grid. Each request copies the fixed query, adds page
 * and page_size, and calls the API through RxJava with results on the main thread. Page 1 replaces
 * the list and later pages append; page and total come from the last success. At the bottom, the
 * scroll listener asks for the next page when no request is running and fewer goods are shown than
 * the total. init() must run before any load, since every result uses the adapter and float button
 * helper it creates.
 */
package com.calvaro.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvaro.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.calvaro.shoppingguide.model.NormalGoodsBean;
import com.calvaro.shoppingguide.network.ApiClient;
import com.calvaro.shoppingguide.page.index.nine.NineGatherGoodsListView;
import com.calvaro.shoppingguide.page.index.nine.bean.NineGoodsListBean;
import com.calvaro.shoppingguide.util.navigation.DetailNavigator;
import com.calvaro.shoppingguide.util.recycler.FloatButtonHelper;
import com.calvaro.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_net.params.ParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A two-column goods list loaded page by page: the gathered goods of the intent's tag (route
 * nine/gather), or any other query's goods (a 9.9 tab's page). 70002 loads it with the loading
 * layout, 70001 refreshes it; scrolling to the end loads more.
 */
public class NineGatherGoodsListPresenter implements INineGatherGoodsListPresenter {
    /**
     * Load types: FIRST_LOAD shows the loading layout and REFRESH does not; both reload from page
     * 1.
     */
    public static final int FIRST_LOAD = 70002;
    public static final int REFRESH = 70001;
    /**
     * Goods requested per page, sent as page_size.
     */
    private static final int PAGE_SIZE = 20;

    private final NineGatherGoodsListView view;
    private final CompositeDisposable requests = new CompositeDisposable();
    private final Map<String, String> query;
    private RecNormalGoodsListGirdAdapter<NormalGoodsBean> adapter;
    private FloatButtonHelper floatButtonHelper;
    /**
     * page is the last page loaded and total the server's count for the whole list. loading keeps
     * the scroll listener from asking twice.
     */
    private int page;
    private int total;
    private boolean loading;

    /**
     * Queries the gathered goods of the tag in the activity's intent_tag extra, as the navigation
     * grid sets it.
     */
    public NineGatherGoodsListPresenter(NineGatherGoodsListView view) {
        this(view, query("nine/gather", "tag", view.getViewActivity().getIntent().getStringExtra("intent_tag")));
    }

    public NineGatherGoodsListPresenter(NineGatherGoodsListView view, Map<String, String> query) {
        this.view = view;
        this.query = query;
    }

    /**
     * Builds the fixed query: the route under r plus one key and value. query("nine/goods",
     * "tab_id", "3") gives {r=nine/goods, tab_id=3}.
     */
    public static Map<String, String> query(String route, String key, String value) {
        Map<String, String> query = new HashMap<>();
        query.put("r", route);
        query.put(key, value);
        return query;
    }

    @Override
    public void init() {
        final Activity activity = view.getViewActivity();
        RecyclerView list = view.getGoodsRecyclerView();
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        list.addItemDecoration(new SpaceItemDecoration(activity, 10024, 6));
        adapter = new RecNormalGoodsListGirdAdapter<>(activity, new ArrayList<NormalGoodsBean>());
        adapter.setOnItemClickListener((v, position) -> {
            // Opens the detail page of the goods at the clicked position.
            DetailNavigator.open(activity, adapter.getItem(position), 0);
        });
        list.setAdapter(adapter);
        floatButtonHelper = new FloatButtonHelper(list, view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getFloatBtnNumCurrentText(), view.getFloatBtnNumTotalText(), view.getFloatToTopLayout());
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks for the next page only when the list cannot scroll further down, no request
                // runs and goods remain. With total 45 and 40 shown after page 2, page 3 is
                // requested; with all 45 shown, nothing is.
                if (!recyclerView.canScrollVertically(1) && !loading && adapter.getItemCount() < total) {
                    request(page + 1);
                }
            }
        });
        view.getLoadingMessageText().setText(R.string.nine_loading);
        // The error layout's reload starts over with FIRST_LOAD.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(FIRST_LOAD));
    }

    @Override
    public void loadData(int type) {
        if (type == FIRST_LOAD) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Both types start from page 1.
        request(1);
    }

    private void request(final int requestPage) {
        loading = true;
        // Copies the query, so the page keys never enter the shared map.
        Map<String, String> params = new HashMap<>(query);
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        requests.add(ApiClient.create(ApiClient.BASE_URL).fetchNineGoods(ParamsBuilder.build(params, view.getViewActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    done();
                    NineGoodsListBean data = response.getData();
                    // page and total change only on success, so a failed page is asked for again
                    // on the next scroll at the bottom.
                    page = requestPage;
                    total = data.getTotal();
                    // Page 1 replaces the goods, so a refresh drops earlier pages; other pages
                    // append.
                    if (requestPage == 1) {
                        adapter.setNewData(data.getList());
                    } else {
                        adapter.addData(data.getList());
                    }
                    // Hands the total to the float button helper for its count display.
                    floatButtonHelper.setTotal(total);
                }, error -> {
                    done();
                    // A failed later page leaves the shown goods as they are and shows no error
                    // layout.
                    if (requestPage == 1) {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * Runs on both outcomes, so loading clears and the loading and refresh indicators stop.
     */
    private void done() {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getRefreshLayout().setRefreshing(false);
    }

    @Override
    public void destroy() {
        // Disposes the requests under way; their results no longer reach the list.
        requests.clear();
    }
}
