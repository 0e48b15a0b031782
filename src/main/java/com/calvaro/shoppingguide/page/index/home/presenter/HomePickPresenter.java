package com.calvaro.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvaro.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.calvaro.shoppingguide.model.NormalGoodsBean;
import com.calvaro.shoppingguide.network.ApiClient;
import com.calvaro.shoppingguide.page.index.home.HomePickView;
import com.calvaro.shoppingguide.page.index.home.bean.HomePickGoods;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.navigation.DetailNavigator;
import com.calvaro.shoppingguide.util.recycler.FloatButtonHelper;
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
 * 首页精选 - Presenter: loads the picked goods, then the goods to find, into the two-column list
 * (the goods of a push jump first among the picked). The find/picked title bar marks the part in
 * view and scrolls to the part tapped. While the list scrolls, the home header turns from the look
 * it has over the top of the pick page to its normal look, its two dividers swap, the floating ad
 * hides, and the home floating button shows the position.
 */
public class HomePickPresenter {
    /** The goods ids of a push jump to the pick page: loaded first among the picked until a refresh. */
    public static String pushJumpUrl = "";
    private static final int FROM_HOME_PICK = 20001;

    private final HomePickView view;
    private final CompositeDisposable requests = new CompositeDisposable();
    private RecNormalGoodsListGirdAdapter<NormalGoodsBean> adapter;
    private FloatButtonHelper floatHelper;
    /**
     * The number of picked goods, which is where the find part starts. It is set anew on every
     * load.
     */
    private int pickedCount;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void loadData() {
        // The list is set up once, on the first load, whether that load comes from showing the
        // page or from a jump.
        if (adapter == null) {
            initList();
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/pick");
        params.put("push", pushJumpUrl);
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .fetchHomePick(ParamsBuilder.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    errorLayout().setVisibility(View.GONE);
                    HomePickGoods data = response.getData();
                    // Picked first, then find, in one list. Example: 6 picked and 14 to find give
                    // 20 goods, with the find part from index 6.
                    List<NormalGoodsBean> goods = new ArrayList<>(data.getPicked());
                    goods.addAll(data.getFind());
                    pickedCount = data.getPicked().size();
                    adapter.setNewData(goods);
                    // The total counts both parts.
                    floatHelper.setTotal(goods.size());
                    view.getFindTitleLayout().setVisibility(data.getFind().isEmpty() ? View.GONE : View.VISIBLE);
                    // A new list can change the part in view and the header look without any
                    // scroll.
                    showScroll();
                }, error -> {
                    LogUtil.error("HomePickPresenter-loadData-->" + error);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // The list shown is kept, and only the error layout is added.
                    errorLayout().setVisibility(View.VISIBLE);
                }));
    }

    private void initList() {
        adapter = new RecNormalGoodsListGirdAdapter<>(view.getHostActivity(), new ArrayList<NormalGoodsBean>());
        adapter.setOnItemClickListener((v, position) -> {
            DetailNavigator.open(view.getHostActivity(), adapter.getItem(position), FROM_HOME_PICK);
        });
        view.getNewsArrivalRecycler().setAdapter(adapter);
        view.getNewsArrivalRecycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The ad shows only while the list is still and the category pop-up is closed. Any
                // drag or fling hides it.
                boolean adShown = newState == RecyclerView.SCROLL_STATE_IDLE && !view.isIndexShowTop();
                view.getIndexHomeLinearA().setVisibility(adShown ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                showScroll();
            }
        });
        view.getPickedTitleLayout().setOnClickListener(v -> view.getNewsArrivalRecycler().scrollToPosition(0));
        // Scrolls to the first goods to find.
        view.getFindTitleLayout().setOnClickListener(v -> view.getNewsArrivalRecycler().scrollToPosition(pickedCount));
        // A reload runs loadData again. initList does not repeat, since the adapter already
        // exists.
        errorLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
        // the floating button is the home tab's, one for all its pages
        floatHelper = new FloatButtonHelper(view.getNewsArrivalRecycler(), view.getIndexHomeRelative(),
                view.getIndexHomeTabLinear(), view.getIndexHomeFindText(), view.getIndexHomePickText(),
                view.getIndexHomeLinearD());
    }

    /** The page's error layout, beside its refresh layout. */
    private View errorLayout() {
        // Found through the refresh layout's parent, the layout that holds both.
        return ((View) view.getSwipeToLoadLayout().getParent()).findViewById(R.id.linear_net_error_reload);
    }

    /** Shows the list's position: the page is shown, or the list has moved. */
    public void updatePosition(int position) {
        // Before the first load there is neither a list nor a button.
        if (adapter == null) {
            return;
        }
        floatHelper.setCurrentPosition(position);
        view.getIndexHomeLinearA().setVisibility(view.isIndexShowTop() ? View.GONE : View.VISIBLE);
        showScroll();
    }

    /** Marks the title of the part in view and turns the home header as far as the list has scrolled. */
    private void showScroll() {
        int first = -1;
        // One position per column. The smallest non-negative one wins, and -1 is left when no
        // column shows an item. Example: columns at 7 and 6 give 6.
        for (int column : view.getLayoutManager().findFirstVisibleItemPositions(null)) {
            first = column >= 0 && (first < 0 || column < first) ? column : first;
        }
        RecyclerView list = view.getNewsArrivalRecycler();
        int scrolled = list.computeVerticalScrollOffset();
        // the find part is in view from its first goods at the top, or once the list has reached its end
        boolean find = pickedCount < adapter.getItemCount()
                && (first >= pickedCount || scrolled > 0 && !list.canScrollVertically(1));
        markTitle(view.getPickedTitleText(), view.getPickedTitleUnderline(), !find);
        markTitle(view.getFindTitleText(), view.getFindTitleUnderline(), find);
        View band = view.getPickBackground();
        // The band moves up with the list, one pixel per pixel scrolled.
        band.setTranslationY(-scrolled);
        if (view.isIndexShowTop()) {
            return; // the open category pop-up covers the header
        }
        // The share of the band scrolled past, from 0 to 1. Example: 150 px under a 300 px band
        // gives 0.5. With a zero height, max keeps the division valid and any scroll gives 1.
        float left = Math.min(1f, scrolled / (float) Math.max(1, band.getHeight()));
        // The over-the-top looks fade out as the normal looks fade in, so their alphas always add
        // up to 1.
        view.getIndexTodayHeader().setAlpha(1f - left);
        view.getIndexTodayTitleBar().setAlpha(1f - left);
        view.getIndexTodayBanner().setAlpha(left);
        view.getIndexTodayContent().setAlpha(left);
        // The dividers swap only once the band is fully scrolled past.
        view.getIndexTodayFooter().setVisibility(left < 1f ? View.VISIBLE : View.GONE);
        view.getIndexTodayTopView().setVisibility(left < 1f ? View.GONE : View.VISIBLE);
    }

    private void markTitle(TextView title, View underline, boolean marked) {
        title.setTextColor(view.getHostActivity().getResources().getColor(
                marked ? R.color.pick_title_marked : R.color.pick_title));
        underline.setVisibility(marked ? View.VISIBLE : View.INVISIBLE);
    }

    /** A push jump to the pick page: loads the picks again with the pushed goods first. */
    public void handleJump(String jumpValue) {
        LogUtil.log("HomePickPresenter-handleJump-->" + jumpValue);
        if (view.getNewsArrivalRecycler() == null) {
            return; // not shown yet: its first load takes the jump
        }
        // Back to the top so that the pushed goods, first among the picked, are in view.
        view.getNewsArrivalRecycler().scrollToPosition(0);
        loadData();
    }

    /** Stops the requests under way. */
    public void destroy() {
        // Disposes the pick requests so that their answers no longer touch the views.
        requests.clear();
    }
}
