package com.calvaro.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.page.personal.login.UserLoginActivity;
import com.calvaro.shoppingguide.page.personal.msg.MessageActivity;
import com.calvaro.shoppingguide.page.point.SignInActivity;
import com.calvaro.shoppingguide.page.search.SearchActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.calvaro.shoppingguide.ui.widget.HackyViewPager;
import com.calvaro.shoppingguide.util.common.UserSession;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.HomeRoutes;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {
    @Rule
    public TestServer testServer = new TestServer(catalogue());

    private final List<String> goodsQueries = new ArrayList<>();
    private ActivityController<IndexActivity> controller;

    /** Home pages Women (25 goods, G7 the cheapest), Food and a web column; a signed, unread user. */
    private static String catalogue() {
        StringBuilder goods = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            goods.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"cid\":\"1\",\"title\":\"G")
                    .append(i).append("\",\"price\":").append(i == 7 ? 1 : 10 + i).append('}');
        }
        return "{\"home_categories\":[{\"id\":1,\"name\":\"Women\"},{\"id\":2,\"name\":\"Food\"},"
                + "{\"name\":\"Guide\",\"url\":\"http://127.0.0.1/guide\"}],"
                + "\"hot_words\":[{\"name\":\"coat\",\"assign\":0},{\"name\":\"dress\",\"assign\":1}],"
                + "\"float_ads\":[{\"pic\":\"pic/red.png\"}],"
                + "\"users\":[{\"token\":\"t\",\"id\":\"1\",\"signed\":true,\"unread\":2}],\"goods\":[" + goods + "]}";
    }

    private IndexActivity launch() {
        testServer.server().route("home/goods", (catalogue, query) -> {
            goodsQueries.add(query.get("sort") + ":" + query.get("page"));
            return HomeRoutes.goods(catalogue, query);
        });
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private View view(int id) {
        return controller.get().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private HackyViewPager pager() {
        return (HackyViewPager) view(R.id.viewpager);
    }

    /** A view of the category page last opened. */
    private View inPage(int id) {
        return pager().getChildAt(pager().getChildCount() - 1).findViewById(id);
    }

    private ViewGroup tabStrip() {
        return (ViewGroup) ((ViewGroup) view(R.id.index_home_custom_tab)).getChildAt(0);
    }

    private RecNormalGoodsListGirdAdapter goods() {
        return (RecNormalGoodsListGirdAdapter) ((RecyclerView) inPage(R.id.swipe_target)).getAdapter();
    }

    private String startedActivity() {
        return shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsThePagesAsTabsTheHotWordTheAdAndACategoryPageItsGoods() {
        launch();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabStrip().getChildCount(); i++) {
            titles.add(((TextView) tabStrip().getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("精选", "Women", "Food", "Guide"), titles);
        assertEquals("dress", ((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.linear_float_base).getVisibility());

        tabStrip().getChildAt(1).performClick();
        idle();
        assertEquals(20, goods().getItemCount());
        assertEquals("20", ((TextView) view(R.id.tv_float_btn_num_total)).getText().toString());

        click(R.id.linear_float_close);
        assertEquals(View.GONE, view(R.id.linear_float_base).getVisibility());
    }

    @Test
    public void searchOpensTheSearchPageWithTheHotWord() {
        launch();
        click(R.id.linear_index_home_search_base);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("dress", started.getStringExtra("intent_search_word"));
    }

    @Test
    public void gridPushesAndBackKeySwitchPages() {
        launch();
        click(R.id.linear_index_home_category_pick_open);
        AdapterView<?> grid = (AdapterView<?>) view(R.id.index_home_grid_pop_category);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals(2, pager().getCurrentItem());
        assertFalse(IndexHomeNewFragment.categoryOpen);

        click(R.id.linear_index_home_category_pick_open);
        assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(IndexHomeNewFragment.categoryOpen);

        controller.newIntent(push(6, "Women"));
        assertEquals(1, pager().getCurrentItem());
        controller.newIntent(push(13, "pick"));
        assertEquals(0, pager().getCurrentItem());
    }

    private static Intent push(int type, String value) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(value);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void signedOutButtonsOpenTheLogin() {
        launch();
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_not_sign_base).getVisibility());
        click(R.id.linear_index_home_msg_base);
        assertEquals(UserLoginActivity.class.getName(), startedActivity());
        click(R.id.relative_index_home_sign_base);
        assertEquals(UserLoginActivity.class.getName(), startedActivity());
    }

    @Test
    public void signedInShowsTheSignStateAndButtonsOpenTheirPages() {
        UserSession.setToken(RuntimeEnvironment.getApplication(), "t");
        launch();
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_sign_base).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.v_index_home_msg_point).getVisibility());
        click(R.id.linear_index_home_msg_base);
        assertEquals(MessageActivity.class.getName(), startedActivity());
        click(R.id.relative_index_home_sign_base);
        assertEquals(SignInActivity.class.getName(), startedActivity());
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadLoads() {
        String server = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        launch();
        assertEquals(View.VISIBLE, view(R.id.linear_net_error_reload).getVisibility());
        System.setProperty("api.base.url", server);
        click(R.id.btn_net_error_reload);
        assertEquals(View.GONE, view(R.id.linear_net_error_reload).getVisibility());

        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        tabStrip().getChildAt(1).performClick();
        idle();
        assertEquals(View.VISIBLE, inPage(R.id.linear_net_error_reload).getVisibility());
        System.setProperty("api.base.url", server);
        inPage(R.id.btn_net_error_reload).performClick();
        assertEquals(View.GONE, inPage(R.id.linear_net_error_reload).getVisibility());
        assertEquals(20, goods().getItemCount());
    }

    @Test
    public void orderChangeAndRefreshLoadTheFirstPageSorted() {
        launch();
        tabStrip().getChildAt(1).performClick();
        idle();
        ((ViewGroup) inPage(R.id.order_view_today_category)).getChildAt(2).performClick();
        assertEquals("G7", goods().getItem(0).getTitle());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) inPage(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        assertFalse(swipe.isRefreshing());
        assertEquals(Arrays.asList("0:1", "price:1", "price:1"), goodsQueries);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAShortOne() {
        launch();
        tabStrip().getChildAt(1).performClick();
        idle();
        RecyclerView list = (RecyclerView) inPage(R.id.swipe_target);
        list.scrollBy(0, 100000);
        idle();
        assertEquals(25, goods().getItemCount());
        assertEquals("25", ((TextView) view(R.id.tv_float_btn_num_total)).getText().toString());
        list.scrollBy(0, 100000);
        idle();
        assertEquals(Arrays.asList("0:1", "0:2"), goodsQueries);
    }
}
