/*
 * Loads the 9.9 tab's page from route nine/page and lays it out: a five-column navigation grid,
 * and a pager with one NineGoodsListFragment per tab, linked to the tab strip. Only one page
 * request runs at a time: the loading flag ignores calls until the result arrives. Either result
 * hides the loading layout and stops pull-to-refresh. A jump to a tab id that arrives before its
 * tab is loaded is kept and applied after the next successful load; destroy() disposes the request
 * under way.
 */
package com.calvaro.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.calvaro.shoppingguide.network.ApiClient;
import com.calvaro.shoppingguide.page.index.nine.IndexNineNewView;
import com.calvaro.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.calvaro.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.calvaro.shoppingguide.page.index.nine.bean.NinePageBean;
import com.dtk.lib_net.params.ParamsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The 9.9 tab: loads the page (route nine/page) into the navigation grid and into the tab strip and
 * pager, one goods list page per tab; switches to the tab a push names.
 */
public class IndexNineNewPresenter {
    /**
     * Navigation items per grid row.
     */
    private static final int NAVIGATION_COLUMNS = 5;

    private final IndexNineNewView view;
    private final CompositeDisposable requests = new CompositeDisposable();
    private List<NinePageBean.Tab> tabs = new ArrayList<>();
    /**
     * The tab id waiting for its tab to load; null when none.
     */
    private String pendingJump;
    /**
     * Set while a request is under way; done() clears it.
     */
    private boolean loading;

    public IndexNineNewPresenter(IndexNineNewView view) {
        this.view = view;
    }

    /** 70002 loads the page with the loading layout; 70001 (refresh) reloads it. */
    public void loadData(int type) {
        // A call while a request runs is dropped, a refresh included; the running request's result
        // is shown.
        if (loading) {
            return;
        }
        loading = true;
        if (type == NineGatherGoodsListPresenter.FIRST_LOAD) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The error reload always uses FIRST_LOAD, so it shows the loading layout.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(NineGatherGoodsListPresenter.FIRST_LOAD));
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .fetchNinePage(ParamsBuilder.build(Collections.singletonMap("r", "nine/page"), view.getViewActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    done();
                    show(response.getData());
                }, error -> {
                    done();
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }));
    }

    public void refresh() {
        loadData(NineGatherGoodsListPresenter.REFRESH);
    }

    /** Shows the tab whose id is the value, now or once the tabs are loaded. */
    public void jumpToPage(String value) {
        // The id is kept first and cleared when a tab matches; an unmatched id stays pending for
        // show(). Example: with tabs a, b, c, value b moves the pager to index 1 and clears the
        // pending id.
        pendingJump = value;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId().equals(value)) {
                view.getViewPager().setCurrentItem(i, false);
                pendingJump = null;
            }
        }
    }

    /**
     * Runs on success and failure alike, so the loading flag is always reset.
     */
    private void done() {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getRefreshLayout().setRefreshing(false);
    }

    private void show(NinePageBean page) {
        Activity activity = view.getViewActivity();
        view.getNavigationRecyclerView().setLayoutManager(new GridLayoutManager(activity, NAVIGATION_COLUMNS));
        view.getNavigationRecyclerView().setAdapter(new NineNavigationAdapter(activity, page.getNavigations()));
        // The adapter's methods read this field when called, so they always see the latest tabs.
        tabs = page.getTabs();
        ViewPager pager = view.getViewPager();
        // Whether this is the first layout decides between binding the tab strip and notifying it.
        boolean first = pager.getAdapter() == null;
        // The current index is saved before setAdapter and restored after, so a refresh keeps the
        // selected tab.
        int current = pager.getCurrentItem();
        pager.setAdapter(new FragmentStatePagerAdapter(view.getPagerFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NineGoodsListFragment.newInstance(tabs.get(position).getId());
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        if (first) {
            view.getTabLayout().setViewPager(pager);
        } else {
            view.getTabLayout().notifyDataSetChanged();
        }
        pager.setCurrentItem(current, false);
        // A pending jump overrides the restored position.
        if (pendingJump != null) {
            jumpToPage(pendingJump);
        }
    }

    /** Stops the requests under way. */
    public void destroy() {
        requests.clear();
    }
}
