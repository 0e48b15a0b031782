/*
 * Presenter of one round's goods list. initList builds the adapter and the floating-button helper,
 * and it must run before loadData, whose success callback uses both without a null check. loadData
 * fetches the round's goods on an io thread and puts them into the adapter on the main thread.
 * setCurrentPosition passes the first visible item to the helper and does nothing until initList
 * has run. Every request goes into one CompositeDisposable, so destroy can drop the ones still
 * running.
 */
package com.calvaro.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvaro.shoppingguide.network.ApiClient;
import com.calvaro.shoppingguide.page.index.ddq.IndexDdqListView;
import com.calvaro.shoppingguide.page.index.ddq.adapter.DdqNewGoodsListAdapter;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.network.NetworkSettings;
import com.calvaro.shoppingguide.util.recycler.FloatButtonHelper;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_net.params.ParamsBuilder;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a flash-sale round's goods into its list: the loading layout on the first load, the empty
 * layout when the round has none, the error layout with reload when it fails; the floating button
 * of the tab follows the list shown.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    /**
     * Any other type, such as 70001 for refresh, loads without showing the loading layout.
     */
    public static final int LOAD_FIRST = 70004;

    private final IndexDdqListView view;
    /**
     * clear() disposes the subscriptions but leaves the container usable, so loadData still works
     * after destroy.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private DdqNewGoodsListAdapter adapter;
    private FloatButtonHelper floatButton;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // floatButton stays null until initList runs.
        if (floatButton == null) {
            return;
        }
        // The total is read from the adapter on every call, so the "current/total" count follows
        // rows loaded since the last call.
        floatButton.setTotal(adapter.getItemCount());
        floatButton.setCurrentPosition(position);
    }

    @Override
    public void initList() {
        // Each call installs a new, empty adapter, which drops the rows of the previous one.
        adapter = new DdqNewGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        LinearLayout numLayout = view.getFloatNumLayout();
        // The current and total text views are looked up inside the number layout, so that layout
        // must contain both ids.
        floatButton = new FloatButtonHelper(view.getRecyclerView(), view.getFloatButtonLayout(), numLayout,
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total), view.getFloatTopLayout());
    }

    @Override
    public void loadData(int type) {
        // On a refresh the old rows stay on screen and only the swipe layout's spinner shows.
        if (type == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hides the error layout left by an earlier failure before trying again.
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/goods");
        // The request carries this page's own round, so each pager page loads only its round's
        // goods.
        params.put("round", view.getRoundBean().getRound());
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .fetchDdqGoods(ParamsBuilder.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    // setNewData replaces the rows instead of appending, so a refresh that returns
                    // 12 goods leaves exactly 12 rows.
                    adapter.setNewData(response.getData().getList());
                    // The empty layout follows the count after the replacement, so a later load
                    // that returns goods hides it again.
                    view.getEmptyLayout().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    floatButton.setTotal(adapter.getItemCount());
                }, error -> {
                    LogUtil.error("IndexDdqListPresenterImpl-loadData-->" + error);
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    // Hides the empty layout so the error layout is the only state shown.
                    view.getEmptyLayout().setVisibility(View.GONE);
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                    // The listeners are set again on each failure. Reload always uses LOAD_FIRST,
                    // so the loading layout shows during the retry even when a refresh failed.
                    view.getErrorReloadButton().setOnClickListener(v -> loadData(LOAD_FIRST));
                    view.getErrorLayout().findViewById(R.id.tv_net_error_go_net_setting)
                            .setOnClickListener(v -> NetworkSettings.open(view.getHostActivity()));
                }));
    }

    @Override
    public void destroy() {
        requests.clear();
    }
}
