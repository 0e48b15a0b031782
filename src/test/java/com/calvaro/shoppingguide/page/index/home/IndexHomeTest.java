/*
 * Checks the top of the home tab and its category pages against a catalogue with three pages, two
 * hot words, one floating ad and one signed user, with requests answered by the TestServer rule
 * and Rx running synchronously. Every test opens the tab through launch(), which first wraps the
 * goods route so each request is recorded as sort:page in goodsQueries. Helpers find the pager,
 * the page it shows, the tab strip and the goods adapter. The tests cover tabs, search, the
 * category grid, pushes, sign state, failures, sorting, paging and the release of static views on
 * leaving.
 */
package com.calvaro.shoppingguide.page.index.home;

import static com.calvaro.shoppingguide.page.index.aindex.IndexActivity.TAB_HOME;
import static com.calvaro.shoppingguide.testing.TestServer.click;
import static com.calvaro.shoppingguide.testing.TestServer.idle;
import static com.calvaro.shoppingguide.testing.TestServer.shown;
import static com.calvaro.shoppingguide.testing.TestServer.started;
import static com.calvaro.shoppingguide.testing.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.page.personal.login.UserLoginActivity;
import com.calvaro.shoppingguide.page.personal.msg.MessageActivity;
import com.calvaro.shoppingguide.page.point.SignInActivity;
import com.calvaro.shoppingguide.page.search.SearchActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.calvaro.shoppingguide.ui.widget.HackyViewPager;
import com.dataoke.shoppingguide.app843866.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.HomeRoutes;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {
    @Rule
    public TestServer server = new TestServer(catalogue());

    /**
     * Filled by the route that launch() sets up; JUnit makes a new test instance for each test, so
     * every test starts with an empty list.
     */
    private final List<String> goodsQueries = new ArrayList<>();

    /** Home pages Women (25 goods, G7 the cheapest), Food and a web column; a signed, unread user. */
    private static String catalogue() {
        // Goods 1 to 25 all carry cid 1, the id of Women. Prices are 10 + i except for G7, which
        // costs 1; for example G1 costs 11 and G25 costs 35, so G7 is the cheapest.
        StringBuilder goods = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            goods.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"cid\":\"1\",\"title\":\"G")
                    .append(i).append("\",\"price\":").append(i == 7 ? 1 : 10 + i).append('}');
        }
        // The third page has a url and no id, which makes it a web column. Of the hot words only
        // dress has assign 1, and the tests expect dress in the search box.
        return "{\"home_categories\":[{\"id\":1,\"name\":\"Women\"},{\"id\":2,\"name\":\"Food\"},"
                + "{\"name\":\"Guide\",\"url\":\"http://127.0.0.1/guide\"}],"
                + "\"hot_words\":[{\"name\":\"coat\",\"assign\":0},{\"name\":\"dress\",\"assign\":1}],"
                + "\"float_ads\":[{\"pic\":\"pic/red.png\"}],"
                + "\"users\":[{\"token\":\"t\",\"id\":\"1\",\"signed\":1,\"unread\":2}],\"goods\":[" + goods + "]}";
    }

    private IndexActivity launch(String token) {
        // The route is registered before openTab so that the first page load is recorded too; the
        // answer itself still comes from HomeRoutes.goods.
        server.server().route("home/goods", (catalogue, query) -> {
            goodsQueries.add(query.get("sort") + ":" + query.get("page"));
            return HomeRoutes.goods(catalogue, query);
        });
        return server.openTab(TAB_HOME, token);
    }

    private HackyViewPager pager() {
        return server.view(R.id.viewpager);
    }

    /** A view of the category page shown. */
    private <V extends View> V inPage(int id) {
        return shown(pager()).findViewById(id);
    }

    private ViewGroup tabStrip() {
        // The first child of the custom tab view holds one view per page tab.
        return (ViewGroup) ((ViewGroup) server.view(R.id.index_home_custom_tab)).getChildAt(0);
    }

    private RecNormalGoodsListGirdAdapter goods() {
        return (RecNormalGoodsListGirdAdapter) ((RecyclerView) inPage(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void homeShowsThePagesAsTabsTheHotWordTheAdAndACategoryPageItsGoods() {
        launch(null);
        // With id 0, texts reads every shown TextView in the strip: the fixed pick tab first, then
        // the catalogue's pages in order.
        assertEquals(Arrays.asList("精选", "Women", "Food", "Guide"), texts(tabStrip(), 0));
        assertEquals("dress", server.text(R.id.tv_index_home_search_recommend));
        assertEquals(View.VISIBLE, server.visibility(R.id.linear_float_base));

        click(tabStrip().getChildAt(1));
        // The first page shows 20 of the 25 goods, and the floating counter shows the same total.
        assertEquals(20, goods().getItemCount());
        assertEquals("20", server.text(R.id.tv_float_btn_num_total));

        server.click(R.id.linear_float_close);
        assertEquals(View.GONE, server.visibility(R.id.linear_float_base));
    }

    @Test
    public void leavingWhileThePagesLoadDropsTheAnswersAndReleasesTheHomeViews() {
        launch("t");
        // From here answers wait for the main looper, so the categories request is still pending
        // when leave() destroys the activity. An empty error list means no late answer failed, and
        // the static views have been cleared.
        server.answersLater();
        IndexHomeNewFragment.loadCategories();
        assertEquals(Collections.emptyList(), server.leave());
        assertNull(IndexHomeNewFragment.getDragFloatView());
        assertNull(IndexHomeNewFragment.getBannerBackground());
    }

    @Test
    public void searchOpensTheSearchPageWithTheHotWord() {
        IndexActivity activity = launch(null);
        server.click(R.id.linear_index_home_search_base);
        assertEquals("dress", started(activity, SearchActivity.class).getStringExtra("intent_search_word"));
    }

    @Test
    public void gridPushesAndBackKeySwitchPages() {
        IndexActivity activity = launch(null);
        server.click(R.id.linear_index_home_category_pick_open);
        AdapterView<?> grid = (AdapterView<?>) server.view(R.id.index_home_grid_pop_category);
        assertEquals(4, grid.getAdapter().getCount());
        // Position 2 of the four grid items should select pager page 2 and close the grid.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, pager().getCurrentItem());
        assertFalse(IndexHomeNewFragment.categoryOpen);

        server.click(R.id.linear_index_home_category_pick_open);
        // With the grid open, back is consumed (the call returns true) and closes the grid.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(IndexHomeNewFragment.categoryOpen);

        // Push type 6 selects the page named by its value; type 13 with pick returns to page 0.
        server.push(6, "Women");
        assertEquals(1, pager().getCurrentItem());
        server.push(13, "pick");
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void signedOutButtonsOpenTheLogin() {
        IndexActivity activity = launch(null);
        // Without a token the not-signed badge shows, and both buttons lead to login.
        assertEquals(View.VISIBLE, server.visibility(R.id.linear_index_home_not_sign_base));
        server.click(R.id.linear_index_home_msg_base);
        started(activity, UserLoginActivity.class);
        server.click(R.id.relative_index_home_sign_base);
        started(activity, UserLoginActivity.class);
    }

    @Test
    public void signedInShowsTheSignStateAndButtonsOpenTheirPages() {
        IndexActivity activity = launch("t");
        // The user with token t has signed 1 and unread 2, so the sign state and the message dot
        // show.
        assertEquals(View.VISIBLE, server.visibility(R.id.linear_index_home_sign_base));
        assertEquals(View.VISIBLE, server.visibility(R.id.v_index_home_msg_point));
        server.click(R.id.linear_index_home_msg_base);
        started(activity, MessageActivity.class);
        server.click(R.id.relative_index_home_sign_base);
        started(activity, SignInActivity.class);
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadLoads() {
        // Calling down() before launch makes the first load fail on the home tab itself; the
        // second half fails only the category page that is opened while the server is down.
        server.down();
        launch(null);
        assertEquals(View.VISIBLE, server.visibility(R.id.linear_net_error_reload));
        server.up();
        server.click(R.id.btn_net_error_reload);
        assertEquals(View.GONE, server.visibility(R.id.linear_net_error_reload));

        server.down();
        click(tabStrip().getChildAt(1));
        assertEquals(View.VISIBLE, inPage(R.id.linear_net_error_reload).getVisibility());
        server.up();
        inPage(R.id.btn_net_error_reload).performClick();
        assertEquals(View.GONE, inPage(R.id.linear_net_error_reload).getVisibility());
        assertEquals(20, goods().getItemCount());
    }

    @Test
    public void orderChangeAndRefreshLoadTheFirstPageSorted() {
        launch(null);
        click(tabStrip().getChildAt(1));
        ((ViewGroup) inPage(R.id.order_view_today_category)).getChildAt(2).performClick();
        assertEquals("G7", goods().getItem(0).getTitle());
        SwipeToLoadLayout swipe = inPage(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // Rx runs synchronously, so the refresh has already finished. The recorded queries are 0:1
        // for the first load, then price:1 for the order change and price:1 again for the refresh,
        // both asking for page 1.
        assertFalse(swipe.isRefreshing());
        assertEquals(Arrays.asList("0:1", "price:1", "price:1"), goodsQueries);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAShortOne() {
        launch(null);
        click(tabStrip().getChildAt(1));
        RecyclerView list = inPage(R.id.swipe_target);
        // A large scroll reaches the end and loads the second page, the remaining 5 goods, for 25
        // in all. The second scroll to the end sends no further request, as the final query list
        // shows.
        list.scrollBy(0, 100000);
        idle();
        assertEquals(25, goods().getItemCount());
        assertEquals("25", server.text(R.id.tv_float_btn_num_total));
        list.scrollBy(0, 100000);
        idle();
        assertEquals(Arrays.asList("0:1", "0:2"), goodsQueries);
    }
}
