/*
 * Shows a two-pane category screen: a vertical tab strip of first-level categories beside a
 * vertical pager of second-level pages, with a search bar above and a network-error panel. Once
 * the fragment is both prepared and visible, lazyLoad fills the search hint from the home
 * presenter's hot words and starts the category request. That request installs an empty pager
 * adapter, shows a skeleton, then on success hands the list to setupTabs and updateLevel2Data.
 * Those two work through static view references that inflateView assigns and onDestroyView clears.
 * Tab and page selection keep each other in step through paired listeners.
 */
package com.calvaro.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calvaro.shoppingguide.page.index.category.adapter.CategoryLevel1TabAdapter;
import com.calvaro.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.calvaro.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.calvaro.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.calvaro.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.calvaro.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabView;
import com.calvaro.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.calvaro.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.calvaro.shoppingguide.network.ApiClient;
import com.calvaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.common.ScreenUtil;
import com.calvaro.shoppingguide.util.network.NetworkSettings;
import com.calvaro.shoppingguide.util.intent.SearchRouter;
import com.calvaro.shoppingguide.util.statistics.PageTracker;
import com.calvaro.shoppingguide.util.analytics.event.core.EventParams;
import com.calvaro.shoppingguide.util.tracking.EventTracker;
import com.dtk.lib_net.params.ParamsBuilder;
import com.ethanhua.skeleton.Skeleton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {


    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Gets top padding equal to the status bar height in inflateView, so its content starts below
     * the status bar.
     */
    LinearLayout topBase;


    /**
     * These views and the adapter are static so the static setupTabs and updateLevel2Data can
     * reach them. Each new view creation overwrites them, so they always point at the most recent
     * instance; destroying the view clears them.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;

    static FragmentActivity activity;
    static CategoryLevel2FgAdapter adapter;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    /**
     * Passed to the search page on click. Replaced on every loadHotSearch, and left as an empty
     * instance when no hot word is marked as assigned.
     */
    Goods_Search_Hot_New hotSearch;
    private com.ethanhua.skeleton.SkeletonScreen skeleton;
    /**
     * Holds the latest category request so onDestroyView can dispose it; each loadCategories
     * overwrites it.
     */
    private Disposable request;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    public IndexCategoryPro2Fg() {
    }


    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; the event argument is
     * never consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs tabLayout, viewPager and activity already set by inflateView, or it throws
     * NullPointerException. An empty list gives the 0.25/0.75 split and no tabs.
     */
    public static void setupTabs(List<CategoryLevel1> categoryLevel1List) {
        //只要一个分类设置了图片，就用分栏分类
        boolean isContainImgCategory =false;
        // Stops at the first category with a non-empty image; null and "" both count as no image.
        for(CategoryLevel1 categoryLevel1:categoryLevel1List){
            if(!TextUtils.isEmpty(categoryLevel1.getImage())){
                isContainImgCategory =true;
                break;
            }
        }
        //动态改变分类分栏比例
        if(isContainImgCategory){
            // Zero width plus weights makes the row split its space by weight, e.g. a 1000 px row
            // gives the tabs 300 px and the pager 700 px.
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,0.7f));

        }else{
            // Text-only categories get a narrower strip: 250 px and 750 px for the same 1000 px
            // row.
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,0.75f));
        }
        //Tab设置
        tabLayout.setTabHeight(ScreenUtil.dpToPx(45));
        CategoryLevel1TabAdapter tabAdapter = new CategoryLevel1TabAdapter(activity, categoryLevel1List);
        tabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * Does nothing when no adapter exists, as after onDestroyView; otherwise passes the whole
     * first-level list to the adapter that loadCategories installed.
     */
    public static void updateLevel2Data(List<CategoryLevel1> categoryLevel1List) {
        //更新一级分类数据
        if (adapter != null) {
            adapter.setData(categoryLevel1List);
        }
    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        int statusHeight= ScreenUtil.getStatusBarHeight();
        topBase.setPadding(0,statusHeight,0,0);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Order matters: the static views and activity are set before isPrepared and lazyLoad,
        // because lazyLoad may call loadCategories, which reads all three.
        activity = (FragmentActivity) getActivity();
        isPrepared = true;
        lazyLoad();

    }


    @Override
    protected void initView() {
        // A click records an analytics event with a fixed type, position, group and flow, then
        // opens search with the route string and the current hotSearch, which may be the empty
        // default.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                EventParams category = new EventParams();
                category.setType("click");
                category.setPosition("超级分类搜索");
                category.setGroupCode("超级分类");
                category.setFlow("normal");

                EventTracker.trackEvent(activity.getApplicationContext(), category.getType(), category.getPosition(), category.getGroupCode(), category.getFlow(), category.getExtra());

                String trackerJSON = EventTracker.buildRoute(false, category.getGroupCode(), category.getPosition());
                SearchRouter.start(activity, "intent_search_from_normal_start", trackerJSON, hotSearch);
            }
        });
        // Runs after inflateView has assigned tabLayout and viewPager, since both get listeners here.
        bindTabAndPageListeners();
        bindNetSettingClick();

    }

    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettings.open(getActivity());
            }
        });

    }

    public void initData() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    private void loadHotSearch() {
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            // Empty until the home presenter has loaded the hot words.
            LogUtil.log("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            //获取指定默认搜索词
            hotSearch = new Goods_Search_Hot_New();
            // There is no break, so when several entries have assign 1 the last one wins; with
            // none, hotSearch stays the fresh empty object.
            for (Goods_Search_Hot_New hotSearchNew : hotSearchList) {
                if (hotSearchNew.getAssign() == 1) {
                    hotSearch = hotSearchNew;
                }
            }
            //设置默认搜索词
            String defaultHotWord = hotSearch.getName();
            // isEmpty treats null and "" alike, so an empty default object falls back to the
            // literal hint.
            if (!TextUtils.isEmpty(defaultHotWord)) {
                tvSearch.setText(defaultHotWord);
            } else {
                //如果获取不到默认搜索词，设置本地设置搜索
                tvSearch.setText("搜索");
            }
        }
    }

    private void bindTabAndPageListeners() {
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabView tab, int position) {
                // The two listeners mirror each other: a tab tap moves the pager here, and a page
                // change selects the tab below.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabView tab, int position) {
            }
        });


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the whole load, replacing the pager adapter with a new empty one.
        loadCategories();
    }

    private void loadCategories() {

        showSkeleton();
        //隐藏列表
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> lefLevel1List = new ArrayList<CategoryLevel1>();
        // The fresh empty adapter is installed before the response arrives, which makes
        // viewPager.getAdapter() non-null, so lazyLoad does not start a second load while this one
        // is pending.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), lefLevel1List, viewPager, "超级分类");
        viewPager.setAdapter(adapter);
        // Pages are separated by an 80 dp gap filled with white.
        viewPager.setPageMargin(ScreenUtil.dpToPx(80));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        // Hides any error panel left over from an earlier failed attempt.
        linearErrorReload.setVisibility(View.GONE);
        //组织请求参数
        Map<String, String> params = new HashMap<>();
        // The only explicit parameter is the route "list/cates"; the map goes through
        // ParamsBuilder together with the activity.
        params.put("r", "list/cates");
        // The request runs on the io scheduler and both consumers run on the main thread, so they
        // can change view visibility and set up tabs directly.
        request = ApiClient.create(ApiClient.BASE_URL).fetchCategoryList(ParamsBuilder.build(params, getActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryNew) {
                        LogUtil.log("IndexCategoryProFragment--call---->" + responseCategoryNew.getStatus());
                        List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                        if (responseCategoryNew != null) {
                            categoryLevel1List = responseCategoryNew.getData();
                            //有数据隐藏骨架屏
                            hideSkeleton();

                            //显示列表
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            // Tabs are built before the pager gets its data, and both use the same
                            // list, so tab positions line up with page positions.
                            IndexCategoryPro2Fg.setupTabs(categoryLevel1List);
                            IndexCategoryPro2Fg.updateLevel2Data(categoryLevel1List);
                        } else {
                            showErrorReload();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        //加载异常
                        showErrorReload();
                        LogUtil.log("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    private void showErrorReload() {
        if (linearErrorReload != null) {
            //隐藏骨架屏
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            // The listener is set again on each failure. A retry runs the full loadCategories,
            // with a new skeleton and a new empty adapter.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新加载
                    loadCategories();
                }
            });
        }
    }

    private void showSkeleton() {
        // Hides any earlier skeleton first, so repeated loads do not leave a previous one showing.
        hideSkeleton();
        // Covers the category container with the placeholder layout, shimmering over 1000 ms at a
        // 30 degree angle, until hideSkeleton runs.
        skeleton = Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    private void hideSkeleton() {
        if (skeleton != null) {
            skeleton.hide();
        }
    }

    /**
     * Runs from inflateView and from the base class when visibility changes. The hot word refreshes
     * every time, but categories load only while the pager has no adapter, so they load once.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            loadHotSearch();

            try {
                // Any exception from the adapter check or the load is only logged, so it does not
                // escape the visibility callback.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still on its way is dropped with the views it would fill.
        if (request != null) {
            request.dispose();
        }
        // Besides unbinding the annotated fields, the statics are cleared so they do not keep the
        // destroyed views and the activity alive; setupTabs must not run after this point.
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view every time the fragment becomes visible, not only on first load.
        PageTracker.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoadedOnce) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
