/*
 * Checks the nine tab: its navigation row, its tab strip and the goods on each tab page, pushes
 * that jump to a tab, the gathered list that a navigation item opens, failures, and the release of
 * static views on leaving. The catalogue is written with single quotes and becomes JSON by
 * replacing them with double quotes. It holds three goods, two navigations and two tabs, and each
 * names its goods by id.
 */
package com.calvaro.shoppingguide.page.index.nine;

import static com.calvaro.shoppingguide.testing.TestServer.idle;
import static com.calvaro.shoppingguide.testing.TestServer.shown;
import static com.calvaro.shoppingguide.testing.TestServer.started;
import static com.calvaro.shoppingguide.testing.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.page.detail.GoodsDetailActivity;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.dataoke.shoppingguide.app843866.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {
    /**
     * Snacks lists good 1 and Kitchen good 3; tab All lists all three goods and Food lists only
     * good 1.
     */
    @Rule
    public TestServer server = new TestServer(("{'home_categories':[],'hot_words':[],'float_ads':[],"
            + "'goods':[{'id':'1','title':'Nuts','pic':'pic/red.png','price':9.9},"
            + "{'id':'2','title':'Socks','price':8.8},{'id':'3','title':'Cup','price':9.5}],"
            + "'nine':{'navigations':[{'name':'Snacks','pic':'pic/green.png','tag':'snacks','goods':['1']},"
            + "{'name':'Kitchen','tag':'kitchen','goods':['3']}],"
            + "'tabs':[{'id':'t1','name':'All','goods':['1','2','3']},{'id':'t2','name':'Food','goods':['1']}]}}")
            .replace('\'', '"'));

    @Test
    public void tabShowsNavigationTabsAndGoods_pushJumpsToTab() {
        server.openTab(IndexActivity.TAB_NINE);
        ViewPager pager = server.view(R.id.viewpager);
        assertEquals(Arrays.asList("Snacks", "Kitchen"), texts(server.view(R.id.recycler_nine_new_top_navigation),
                R.id.item_nine_navigation_name));
        assertEquals(Arrays.asList("All", "Food"), texts(server.view(R.id.custom_smart_text_tab), 0));
        // texts skips hidden views, so only the goods of the page in view are read, which is the
        // All tab.
        assertEquals(Arrays.asList("Nuts", "Socks", "Cup"), texts(pager, R.id.item_goods_title));

        // Push type 0 carries a tab id; t2 should select pager page 1, Food, which shows only
        // Nuts.
        server.push(0, "t2");
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("Nuts"), texts(pager, R.id.item_goods_title));
    }

    @Test
    public void leavingWhileThePageAndAListLoadDropsTheirAnswersAndReleasesTheTabsViews() {
        server.openTab(IndexActivity.TAB_NINE);
        // Answers now wait for the main looper. The tab refresh and a reload on the shown page
        // both start requests that are still pending when the activity is destroyed, and no error
        // may reach RxJava when they arrive.
        server.answersLater();
        IndexNineNewFragment.refreshLayout.setRefreshing(true);
        shown(server.view(R.id.viewpager)).findViewById(R.id.btn_net_error_reload).performClick();
        assertEquals(Collections.emptyList(), server.leave());
        assertNull(IndexNineNewFragment.refreshLayout);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
    }

    @Test
    public void navigationItemOpensGatheredList_listRefreshesOpensGoodsAndGoesBack() {
        IndexActivity index = server.openTab(IndexActivity.TAB_NINE);
        ((ViewGroup) server.view(R.id.recycler_nine_new_top_navigation)).getChildAt(0).performClick();
        // The started intent is used to build and set up the gathered list activity directly.
        NineGatherGoodsListActivity page = Robolectric.buildActivity(NineGatherGoodsListActivity.class,
                started(index, NineGatherGoodsListActivity.class)).setup().get();
        idle();
        View list = page.findViewById(R.id.swipe_target);
        assertEquals("Snacks", ((TextView) page.findViewById(R.id.tv_goods_list_title)).getText().toString());
        assertEquals(Arrays.asList("Nuts"), texts(list, R.id.item_goods_title));

        // The catalogue is edited in memory to add good 3 to Snacks, so the refresh below should
        // fetch the new list: Nuts, then Cup.
        server.catalogue().section("nine").getAsJsonObject().getAsJsonArray("navigations")
                .get(0).getAsJsonObject().getAsJsonArray("goods").add("3");
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        idle();
        assertEquals(Arrays.asList("Nuts", "Cup"), texts(list, R.id.item_goods_title));

        ((ViewGroup) list).getChildAt(1).performClick();
        started(page, GoodsDetailActivity.class);
        page.findViewById(R.id.linear_left_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void failingPageShowsErrorLayout_settingsAndReload() {
        server.down();
        IndexActivity activity = server.openTab(IndexActivity.TAB_NINE);
        View error = server.view(R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The settings link starts the system wireless settings action.
        server.view(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        server.up();
        // After up(), one reload hides the error layout and fills the tab strip.
        server.click(R.id.btn_net_error_reload);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(Arrays.asList("All", "Food"), texts(server.view(R.id.custom_smart_text_tab), 0));
    }
}
