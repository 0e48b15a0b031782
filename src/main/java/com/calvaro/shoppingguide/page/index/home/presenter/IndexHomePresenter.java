/*
 * Runs the home tab's presenter logic against an IndexHomeView. Each load method starts an RxJava
 * request on the io scheduler, handles the result on the main thread and writes it into views that
 * the view interface hands out. All requests go into one CompositeDisposable, and the ad carousel
 * posts to one main-looper Handler, so destroy() must be called when the view goes away; it drops
 * pending results and scheduled ad turns. openCategory, getPage and loadCategoryGrid read the
 * titles and pages kept here, which reflect the last category load that changed them. Hot words go
 * into a static list that other pages read.
 */
package com.calvaro.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Priority;
import com.calvaro.shoppingguide.common.record.HomeTabRecord;
import com.calvaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calvaro.shoppingguide.network.ApiClient;
import com.calvaro.shoppingguide.network.ApiService;
import com.calvaro.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.calvaro.shoppingguide.page.index.home.HomePickNewFragment;
import com.calvaro.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.calvaro.shoppingguide.page.index.home.IndexHomeView;
import com.calvaro.shoppingguide.page.index.home.bean.HomeCategory;
import com.calvaro.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.calvaro.shoppingguide.page.index.home.bean.HomeSignState;
import com.calvaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.calvaro.shoppingguide.util.common.UserSession;
import com.calvaro.shoppingguide.util.intent.SearchRouter;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.picload.PicLoader;
import com.calvaro.shoppingguide.util.tracking.EventTracker;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_net.params.ParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab's data: its pages (the pick page, then one page per category, a web page where the
 * category is a web column) in the pager, its tab strip and the pop-up grid; the hot search words;
 * the floating ads, shown in turn; the signed-in user's sign state and unread messages; the
 * one-time guide to the category button.
 */
public class IndexHomePresenter {
    /**
     * Source tag passed to the pick and category pages and used in the search route, marking them
     * as opened from home.
     */
    private static final String FROM_STAT = "home";
    /**
     * Delay between two floating ads when there is more than one: 5000 ms, five seconds.
     */
    private static final long AD_INTERVAL_MS = 5000;
    /** The hot search words, also read by the category tab. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * Tab titles in pager order: the pick title at index 0, then one per category. They are
     * compared with newly built titles to skip rebuilding the pager, and openCategory searches
     * them.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Pages matching titles index by index; setCategories replaces both lists together.
     */
    private List<BaseFragment> pages = new ArrayList<>();
    /**
     * Created on the first build and reused on every rebuild, so the pick page keeps its state.
     * Whether it is null also decides which path the error reload takes.
     */
    private BaseFragment pickPage;
    /**
     * The hot word handed to the search page; an empty bean until hot words load, and reset to an
     * empty bean when none is marked.
     */
    private Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
    /**
     * adIndex is the position of the ad on screen, wrapped modulo the list size. adClosed, once
     * set by the close button, keeps the ads hidden through later refreshes and loads for this
     * presenter's life.
     */
    private List<HomeFloatAd> floatAds = new ArrayList<>();
    private int adIndex;
    private boolean adClosed;
    /**
     * Posts on the main looper, so a delayed turn may touch views.
     */
    private final Handler adHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds every request's subscription; destroy() clears it.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * One turn of the carousel: it advances to the next ad and shows it, and showAd posts this
     * runnable again, so turns continue until stopAdCarousel removes it. With three ads the index
     * goes 0, 1, 2, 0. It does nothing once the fragment is no longer added, which ends the chain.
     */
    private final Runnable nextAd = new Runnable() {
        @Override
        public void run() {
            if (!view.getFrag().isAdded()) {
                return;
            }
            adIndex = (adIndex + 1) % floatAds.size();
            showAd();
        }
    };

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
        // HomeTabRecord is initialised with the activity before any load runs.
        HomeTabRecord.init(view.getAct());
    }

    /**
     * Builds a fresh API service from the base URL for each request.
     */
    private ApiService api() {
        return ApiClient.create(ApiClient.BASE_URL);
    }

    /**
     * The route goes under key r; ParamsBuilder receives that map and the activity and returns the
     * map that is sent.
     */
    private Map<String, String> params(String route) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        return ParamsBuilder.build(params, view.getAct());
    }

    /** Loads the home pages (an error shows the error layout; its reload refreshes the pick page too) and the hot words. */
    public void loadCategories() {
        // The listener is set on every call, replacing the previous one.
        view.getErrLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pick page yet, no category load has succeeded, so the whole load is
                // retried.
                if (pickPage == null) {
                    loadCategories();
                } else {
                    // a failed refresh of the pick page shows this layout too: refresh it, with the categories
                    ((HomePickNewFragment) pickPage).onRefresh();
                }
            }
        });
        // On success the error layout is hidden and the pages are rebuilt from the categories. On
        // failure only the error layout is shown, and the current pages stay.
        requests.add(api().fetchHomeCategories(params("home/cates"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.getErrLayout().setVisibility(View.GONE);
                    setCategories(response.getData());
                }, error -> {
                    LogUtil.error("IndexHomePresenter-loadCategories-->" + error);
                    view.getErrLayout().setVisibility(View.VISIBLE);
                }));
        // Hot words load in parallel and independently; their failure only logs.
        loadHotWords();
    }

    /**
     * Rebuilds the pager only when the titles changed or no adapter exists yet, so a reload that
     * returns the same names keeps the pages shown. Example: categories A and B give titles [pick,
     * A, B] and pages [pick, A's page, B's page]; the category at list index i takes page index i
     * + 1.
     */
    private void setCategories(final List<HomeCategory> categories) {
        List<String> newTitles = new ArrayList<>();
        newTitles.add(view.getAct().getString(R.string.home_pick_title));
        for (HomeCategory category : categories) {
            newTitles.add(category.getName());
        }
        if (newTitles.equals(titles) && view.getViewPager().getAdapter() != null) {
            return;
        }
        final List<BaseFragment> newPages = new ArrayList<>();
        if (pickPage == null) {
            pickPage = newPickPage();
        }
        newPages.add(pickPage);
        for (int i = 0; i < categories.size(); i++) {
            HomeCategory category = categories.get(i);
            // A category with an empty url gets a goods category page, and any other gets a web
            // column page for its url.
            newPages.add(TextUtils.isEmpty(category.getUrl())
                    ? HomeCategoryNewFragment.newInstance(category.getName(), category.getId(), i + 1, FROM_STAT)
                    : newWebColumnPage(category, i + 1));
        }
        // The fields are replaced only after the new pages are built. The adapter below reads the
        // local lists, not the fields.
        titles = newTitles;
        pages = newPages;
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFrag().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return newPages.get(position);
            }

            @Override
            public int getCount() {
                return newPages.size();
            }

            // FragmentPagerAdapter tags the fragments it keeps by item id. The pick page takes -1
            // and each category takes its id, so categories with ids 7 and 9 give ids -1, 7, 9.
            @Override
            public long getItemId(int position) {
                // a category's page stays its own when the categories change
                return position == 0 ? -1 : categories.get(position - 1).getId();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return newTitles.get(position);
            }
        });
        // The tab strip is bound to the pager again after each new adapter, so it shows the new
        // titles.
        view.getTablayout().setViewPager(view.getViewPager());
    }

    /** The pick page, first of the home pages. */
    private BaseFragment newPickPage() {
        // The pick page uses category id "0" and index 0.
        return HomePickNewFragment.newInstance(view.getAct().getString(R.string.home_pick_title), "0", 0, FROM_STAT);
    }

    /** The page of a category that is a web column. */
    private BaseFragment newWebColumnPage(HomeCategory category, int index) {
        // The web column page gets the category's url and its pager index.
        return HomeWebColumnFragment.newInstance(category.getName(), category.getUrl(), index);
    }

    private void loadHotWords() {
        requests.add(api().fetchHotWords(params("home/hot_words"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The static list is replaced on every success. Of the words with assign 1,
                    // the last one becomes the recommended word; with none, the word is an empty
                    // bean.
                    hotSearchList = response.getData();
                    hotSearch = new Goods_Search_Hot_New();
                    for (Goods_Search_Hot_New word : hotSearchList) {
                        if (word.getAssign() == 1) {
                            hotSearch = word;
                        }
                    }
                    // The search hint keeps its previous text when the chosen word has no name.
                    if (!TextUtils.isEmpty(hotSearch.getName())) {
                        view.getSearchRecomView().setText(hotSearch.getName());
                    }
                }, error -> LogUtil.error("IndexHomePresenter-loadHotWords-->" + error)));
    }

    /** Opens the search page with the recommended hot word. */
    public void openSearch() {
        // hotSearch is still the empty bean here if hot words have not loaded.
        String route = EventTracker.buildRoute(false, FROM_STAT, "search");
        SearchRouter.start(view.getAct(), "intent_search_from_normal_start", route, hotSearch);
    }

    public void loadFloatAd() {
        // Closing sets adClosed before refreshing, so refreshFloatAd hides the layout and stops
        // the turns.
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClosed = true;
                refreshFloatAd();
            }
        });
        // A new ad list restarts at the first ad.
        requests.add(api().fetchFloatAds(params("home/float_ads"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    floatAds = response.getData();
                    adIndex = 0;
                    refreshFloatAd();
                }, error -> LogUtil.error("IndexHomePresenter-loadFloatAd-->" + error)));
    }

    /** Shows the floating ads in turn, unless there are none or the user closed them. */
    public void refreshFloatAd() {
        // Removes any scheduled turn first, so repeated calls never leave two turns posted.
        stopAdCarousel();
        boolean shown = !adClosed && !floatAds.isEmpty();
        view.getFloatBaseLayout().setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            showAd();
        }
    }

    /**
     * Loads the current ad's picture into the float content view. With more than one ad it
     * schedules the next turn after AD_INTERVAL_MS; a single ad stays put.
     */
    private void showAd() {
        PicLoader.load(view.getAct(), floatAds.get(adIndex).getPic(), 0, 0, Priority.NORMAL, view.getFloatContentView());
        if (floatAds.size() > 1) {
            adHandler.postDelayed(nextAd, AD_INTERVAL_MS);
        }
    }

    /**
     * Removes any scheduled ad turn; refreshFloatAd starts the turns again from the current ad.
     */
    public void stopAdCarousel() {
        adHandler.removeCallbacks(nextAd);
    }

    /** Stops the requests under way and the ads' turns. */
    public void destroy() {
        // clear() disposes the subscriptions so their callbacks no longer touch the views, and the
        // composite can still take new requests afterwards.
        requests.clear();
        stopAdCarousel();
    }

    /** Shows whether the signed-in user has signed in today (not signed in: the not-signed layout). */
    public void loadRedPacket() {
        // Logged-out users skip the request and see the not-signed state with no message dot.
        if (!UserSession.isLoggedIn(view.getAct())) {
            showSignState(false, 0);
            return;
        }
        requests.add(api().fetchSignState(params("user/sign_state"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    HomeSignState state = response.getData();
                    showSignState(state.isSigned(), state.getUnread());
                }, error -> {
                    // A failed request shows the same state as a logged-out user.
                    LogUtil.error("IndexHomePresenter-loadRedPacket-->" + error);
                    showSignState(false, 0);
                }));
    }

    public void refreshRedPacket() {
        loadRedPacket();
    }

    /**
     * The placeholder is hidden once any state is known. The signed and not-signed layouts exclude
     * each other, and the message dot shows for any positive unread count.
     */
    private void showSignState(boolean signed, int unread) {
        view.getPlaceV().setVisibility(View.GONE);
        view.getSignV().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignV().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getMsgPointV().setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    /** Shows the guide to the category button until the user has read it once. */
    public void loadCategoryRemind() {
        // The read flag lives in private preferences named home_category_remind, so it persists
        // across launches.
        final SharedPreferences prefs = view.getAct().getSharedPreferences("home_category_remind", Context.MODE_PRIVATE);
        view.getStgBView().setVisibility(prefs.getBoolean("read", false) ? View.GONE : View.VISIBLE);
        view.getStrategyBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() writes in the background; the guide is hidden at once either way.
                prefs.edit().putBoolean("read", true).apply();
                view.getStgBView().setVisibility(View.GONE);
            }
        });
    }

    /** Shows the page of the category with this name. */
    public void openCategory(String name) {
        // Matches the exact title. Position 0 is the pick page, and an unknown name does nothing.
        int position = titles.indexOf(name);
        if (position >= 0) {
            // false switches pages without the scroll animation.
            view.getViewPager().setCurrentItem(position, false);
        }
    }

    public BaseFragment getPage(int position) {
        // Indexes as in the pager; a position outside the last built pages throws.
        return pages.get(position);
    }

    /** Fills the pop-up grid with the home pages, the current one marked. */
    public void loadCategoryGrid() {
        // The current item is read once, when the grid is filled, so the marked cell does not
        // follow later page changes until this is called again.
        final int current = view.getViewPager().getCurrentItem();
        view.getCatGrid().setAdapter(new ArrayAdapter<String>(view.getAct(), R.layout.item_home_category_grid, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                // setActivated lets the item layout's state list style the current page.
                item.setActivated(position == current);
                return item;
            }
        });
    }
}
