/*
 * A 9.9 tab page that acts as the NineGatherGoodsListView for a NineGatherGoodsListPresenter,
 * which queries route nine/goods with this page's tab id. The presenter is created first; initView
 * then calls init() to wire the list and marks the fragment prepared, and lazyLoad starts the
 * first load only after that. The list, loading and error views come from this page's own layout.
 * The refresh layout and floating button group come from IndexNineNewFragment, so all tab pages
 * drive the same ones.
 */
package com.calvaro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.page.index.nine.presenter.INineGatherGoodsListPresenter;
import com.calvaro.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.calvaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.calvaro.shoppingguide.util.network.NetworkSettings;
import com.dataoke.shoppingguide.app843866.R;

/**
 * One tab of the 9.9 tab: the tab's goods (route nine/goods), loaded the first time the page is
 * shown, more at the end; the floating button and pull-to-refresh are the 9.9 tab's.
 */
public class NineGoodsListFragment extends BaseFragment implements NineGatherGoodsListView {
    /**
     * Argument key for the tab id, read back in createPresenter.
     */
    private static final String ARG_TAB_ID = "tab_id";
    private INineGatherGoodsListPresenter presenter;

    /**
     * The tab id travels in the arguments, so a fragment the system recreates still has it.
     */
    public static NineGoodsListFragment newInstance(String tabId) {
        Bundle args = new Bundle();
        args.putString(ARG_TAB_ID, tabId);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createPresenter() {
        // The query is r=nine/goods plus tab_id; page and page_size are added per request.
        presenter = new NineGatherGoodsListPresenter(this,
                NineGatherGoodsListPresenter.query("nine/goods", "tab_id", getArguments().getString(ARG_TAB_ID)));
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_goods_list, container, false);
    }

    @Override
    protected void initView() {
        // init() runs before isPrepared is set, so lazyLoad never loads into a list that is not
        // set up.
        presenter.init();
        rootView.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(v -> NetworkSettings.open(activity));
        isPrepared = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending requests once the view is gone, so their results stop reaching its
        // views.
        presenter.destroy();
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the views are set up and no load has happened yet. FIRST_LOAD shows the
        // loading layout.
        if (isPrepared && !hasLoadedOnce) {
            presenter.loadData(NineGatherGoodsListPresenter.FIRST_LOAD);
        }
    }

    @Override
    public Activity getViewActivity() {
        return activity;
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        // Views are looked up in rootView on each call, so they are valid only between inflateView
        // and the view's destruction.
        return (RecyclerView) rootView.findViewById(R.id.recycler_nine_goods);
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        // The 9.9 tab's layout, so the tab's pull-to-refresh indicator stops when this page's load
        // ends.
        return IndexNineNewFragment.refreshLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrentText() {
        // The count texts are looked up inside the shared number layout.
        return (TextView) getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current);
    }

    @Override
    public TextView getFloatBtnNumTotalText() {
        return (TextView) getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNewFragment.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_net_error_reload);
    }

    @Override
    public Button getErrorReloadButton() {
        return (Button) rootView.findViewById(R.id.btn_net_error_reload);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_loading);
    }

    @Override
    public TextView getLoadingMessageText() {
        return (TextView) rootView.findViewById(R.id.custom_dialog_progress_message);
    }
}
