/*
 * Shows a recommendation column as a web page inside a pull-to-refresh layout, with loading and
 * error layouts around it. newInstance stores the page name, column URL and position in the
 * arguments. initView reads the URL, wires refresh, initialises the presenter and then calls
 * lazyLoad, which loads the page the first time the fragment is both prepared and visible. A
 * HomeWebColumnPresenter does the loading and reaches the UI only through the HomeWebColumnView
 * getters. createPresenter must run before initView, which calls init and loadData on the
 * presenter.
 */
package com.calvaro.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.calvaro.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.calvaro.shoppingguide.page.index.home.view.ExtendedWebView;
import com.calvaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.calvaro.shoppingguide.util.network.NetworkSettings;

/**
 * 推荐位自定义
 */
public class HomeWebColumnFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        HomeWebColumnView {

    /**
     * One presenter per instance, unlike the static one in HomePickNewFragment; it is null until
     * createPresenter runs.
     */
    private HomeWebColumnPresenter presenter;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout; // 下滑刷新控件
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload) // 加载失败界面
            LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting; // 加载失败跳转设置页面
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back; // 左上角返回按钮
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload; // 加载失败重新加载按钮
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading; // 加载中布局

    /**
     * Read from the PAGE_STR_PARAM1 argument in initView and handed to the presenter through
     * getColumnUrl; it stays null if there are no arguments.
     */
    String columnUrl;
    /**
     * Makes lazyLoad start the load only once per instance; pull-to-refresh ignores it.
     */
    private boolean isDataLoaded = false;

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static HomeWebColumnFragment newInstance(String pageName,
                                                    String columnUrl,
                                                    int position) {
        // Concatenating with "" turns a null name or URL into the text "null", so a fragment built
        // here never stores a null URL.
        Bundle bundle = new Bundle();
        bundle.putString("page_name",
                "" + pageName);
        bundle.putString("PAGE_STR_PARAM1",
                "" + columnUrl);
        bundle.putInt("page_index",
                position);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Both conditions are needed, the fragment visible and initView finished; otherwise
        // nothing happens.
        if (!isVisibleToUser || !isPrepared) {
            return;
        } else {
            // 设置首页隐藏浮动按钮
            try {
                // Hides the home page's floating views each time this column is shown; the catch
                // covers those static views not existing yet.
                IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
                IndexHomeNewFragment.getRelativeFloatBtn().setVisibility(View.GONE);
            } catch (Exception ignore) {

            }
            // 处理加载
            if (!isDataLoaded) {
                presenter.loadData();
                // The flag is set only after loadData returns, so if loadData throws, the next
                // lazyLoad tries again.
                isDataLoaded = true;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoadedOnce) {

        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void inflateView(LayoutInflater inflater,
                               ViewGroup container,
                               Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds rootView to the container itself.
        rootView = inflater.inflate(R.layout.fragment_home_web_column,
                container,
                false);
    }

    /**
     * 之后初始化控件
     */
    @Override
    protected void initView() {
        try {
            // A missing arguments bundle throws here and the exception is swallowed, leaving
            // columnUrl null.
            columnUrl = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception ignore) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // init runs before lazyLoad, so the presenter is set up before its first loadData.
        presenter.init();

        // 隐藏返回按钮
        linear_left_back.setVisibility(View.INVISIBLE);

        // isPrepared must be set before lazyLoad, which returns early without it.
        isPrepared = true;
        lazyLoad();
        setNetErrorListener();
    }

    /**
     * 创建 Presenter
     */
    @Override
    public void createPresenter() {
        presenter = new HomeWebColumnPresenterImpl(this);
    }

    /**
     * Empty body: new intents have no effect on this column.
     */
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

    /**
     * 获取宿主 Activity
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * 获取 下拉刷新 控件
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * 获取 WebView
     */
    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    /**
     * 获取 推荐位 URL
     */
    @Override
    public String getColumnUrl() {
        // Returns the URL read in initView, or null before initView runs.
        return columnUrl;
    }

    /**
     * 获取 加载中界面
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * 获取 加载失败界面
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /**
     * 获取 加载失败-重新加载按钮
     */
    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * 设置加载失败页恢复监听
     */
    public void setNetErrorListener() {
        // 网络异常前往设置按钮
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettings.open(getActivity());
            }
        });
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Reloads on every pull, regardless of isDataLoaded, which stays set.
        presenter.loadData();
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
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,
                container,
                savedInstanceState);
        // Fills the @Bind fields from the view created by super; they are null until this call.
        ButterKnife.bind(this,
                view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base class tears the view down, so the getters return
        // null afterwards.
        ButterKnife.unbind(this);
    }
}
