/*
 * Presenter of the flash-sale tab. loadData fetches the rounds, and showRounds turns them into one
 * pager page per round plus the indicator's labels. A loading flag drops calls made while a
 * request is pending, and both callbacks reset it. The pager adapter and the label lists read the
 * same rounds list, so page i and label i always describe round i. destroy disposes requests still
 * under way.
 */
package com.calvaro.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.calvaro.shoppingguide.model.RushBuyRoundBean;
import com.calvaro.shoppingguide.network.ApiClient;
import com.calvaro.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.calvaro.shoppingguide.page.index.ddq.IndexDdqView;
import com.calvaro.shoppingguide.ui.widget.HackyViewPager;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.network.NetworkSettings;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_net.params.ParamsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the flash-sale rounds: a tab of the indicator and a page of the pager (the round's goods
 * list) per round, the current round selected; the loading layout while it loads, the error layout
 * with reload when it fails.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqView view;
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * This flag is true from the start of the request until either callback runs. While it is set,
     * loadData returns at once, so reload pressed twice sends only one request.
     */
    private boolean loading;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        // Shows the loading layout and hides any earlier error before the request goes out.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorLayout().setVisibility(View.GONE);
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .fetchDdqRounds(ParamsBuilder.build(Collections.singletonMap("r", "ddq/rounds"), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Reset first so the reload button works after any later failure.
                    loading = false;
                    view.getLoadingLayout().setVisibility(View.GONE);
                    showRounds(response.getData());
                }, error -> {
                    loading = false;
                    LogUtil.error("IndexDdqPresenterImpl-loadData-->" + error);
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                    // Reload runs loadData again. Its listener and the settings listener are
                    // replaced on each failure.
                    view.getErrorReloadButton().setOnClickListener(v -> loadData());
                    view.getErrorLayout().findViewById(R.id.tv_net_error_go_net_setting)
                            .setOnClickListener(v -> NetworkSettings.open(view.getHostActivity()));
                }));
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        // Parallel to rounds: times and states at index i label round i.
        List<String> times = new ArrayList<>();
        List<String> states = new ArrayList<>();
        // Defaults to the first page when no round has is_current 1. If several have it, the last
        // wins: with flags 0, 1, 1 the page at index 2 is selected.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            times.add(rounds.get(i).getRound_show());
            states.add(rounds.get(i).getStatus_show());
            if (rounds.get(i).getIs_current() == 1) {
                current = i;
            }
        }
        HackyViewPager pager = view.getViewPager();
        // getCount and getItem read the captured rounds list, so the page count always equals the
        // number of rounds.
        pager.setAdapter(new FragmentPagerAdapter(view.getHostFragmentManager()) {
            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Each page fragment gets its round and its position in the pager.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }
        });
        // Jumps to the current round without animation, before the indicator is bound to the
        // pager.
        pager.setCurrentItem(current, false);
        // The labels go in the same order as the pages.
        view.getIndicatorView().setViewPager(pager, times, states);
    }

    @Override
    public void destroy() {
        requests.clear();
    }
}
