/*
 * Drives the home tab's pick page and a web column page against the catalogue that the TestServer
 * rule serves, with Rx running synchronously so each click or refresh has finished by the next
 * assertion. Two helpers find the pager page in view and read the goods titles of its list. The
 * tests then check the order of the goods, the title-bar markers and header backgrounds, a type-13
 * push, a failed refresh and its reload, and the WebView's loading and error states.
 */
package com.calvaro.shoppingguide.page.index.home;

import static com.calvaro.shoppingguide.page.index.aindex.IndexActivity.TAB_HOME;
import static com.calvaro.shoppingguide.testing.TestServer.click;
import static com.calvaro.shoppingguide.testing.TestServer.idle;
import static com.calvaro.shoppingguide.testing.TestServer.shown;
import static com.calvaro.shoppingguide.testing.TestServer.started;
import static com.calvaro.shoppingguide.testing.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.page.detail.GoodsDetailActivity;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.dataoke.shoppingguide.app843866.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Fixes a 320x480dp screen so every run lays out the home views at the same size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
public class HomePickNewFragmentTest {
    private static final String COLUMN_URL = "http://127.0.0.1/column";
    /**
     * Eight goods G1 to G8; home_pick below lists ids 1 to 4 as picked and 5 to 8 as find, so the
     * pick list should hold all eight with the picks first.
     */
    private static final String GOODS = "\"goods\": [{\"id\": \"1\", \"title\": \"G1\"}, {\"id\": \"2\", \"title\": \"G2\"},"
            + " {\"id\": \"3\", \"title\": \"G3\"}, {\"id\": \"4\", \"title\": \"G4\"}, {\"id\": \"5\", \"title\": \"G5\"},"
            + " {\"id\": \"6\", \"title\": \"G6\"}, {\"id\": \"7\", \"title\": \"G7\"}, {\"id\": \"8\", \"title\": \"G8\"}]";

    /**
     * The only home category is a web column whose url is COLUMN_URL, so it becomes pager page 1
     * after the pick page at 0.
     */
    @Rule
    public TestServer server = new TestServer("{\"home_categories\": [{\"id\": 9, \"name\": \"Web\", \"url\": \""
            + COLUMN_URL + "\"}], \"hot_words\": [], \"float_ads\": [], "
            + GOODS + ", \"home_pick\": {\"picked\": [\"1\", \"2\", \"3\", \"4\"],"
            + " \"find\": [\"5\", \"6\", \"7\", \"8\"]}}");

    /** The shown page of the home pager. */
    private View page() {
        // view() looks inside the open tab's fragment; shown() then returns the first visible
        // pager child, which is the page in view.
        return shown(server.view(R.id.viewpager));
    }

    private String firstTitle() {
        // texts() collects only shown views, so get(0) is the title of the first laid-out goods
        // item; it throws when the list shows none.
        return texts(page().findViewById(R.id.swipe_target), R.id.item_goods_title).get(0);
    }

    @Test
    public void pickPageListsPicksThenFindsAndTapOpensDetail() {
        IndexActivity activity = server.openTab(TAB_HOME);
        RecyclerView list = page().findViewById(R.id.swipe_target);
        // Four picked ids plus four find ids give 8 items, and G1 at the top confirms that the
        // picked part leads.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("G1", firstTitle());
        // getChildAt counts laid-out child views, not adapter positions; tapping a goods row
        // should start the detail page.
        list.getChildAt(5).performClick();
        started(activity, GoodsDetailActivity.class);
    }

    @Test
    public void titleBarMarksThePartInViewAndHeaderTurnsAsTheListScrolls() {
        server.openTab(TAB_HOME);
        View page = page();
        // At start the picked marker shows and the banner background is fully opaque.
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_home_title_picked).getVisibility());
        assertEquals(1f, server.view(R.id.v_home_all_bac_banner).getAlpha(), 0f);
        // Tapping find swaps the markers and cross-fades the header: the banner goes to alpha 0
        // and the plain background to 1. Tapping picked restores both.
        click(page.findViewById(R.id.relative_home_title_find));
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_home_title_find).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.v_home_title_picked).getVisibility());
        assertEquals(0f, server.view(R.id.v_home_all_bac_banner).getAlpha(), 0f);
        assertEquals(1f, server.view(R.id.v_home_all_bac_nor).getAlpha(), 0f);
        page.findViewById(R.id.relative_home_title_picked).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_home_title_picked).getVisibility());
        assertEquals(1f, server.view(R.id.v_home_all_bac_banner).getAlpha(), 0f);
    }

    @Test
    public void pushOfType13PutsPushedGoodsFirstUntilRefresh() {
        server.openTab(TAB_HOME);
        // Push type 13 with value 7 should put G7 ahead of the picks; a pull-to-refresh reloads
        // the list, and it starts with G1 again.
        server.push(13, "7");
        assertEquals("G7", firstTitle());
        ((SwipeToLoadLayout) page().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        idle();
        assertEquals("G1", firstTitle());
    }

    @Test
    public void failedRefreshShowsTheErrorLayoutsAndOneReloadBringsThePicksBack() {
        IndexActivity activity = server.openTab(TAB_HOME);
        // With the server down the refresh fails, and both the page's error layout and the home
        // fragment's own error layout appear.
        server.down();
        ((SwipeToLoadLayout) page().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        View error = page().findViewById(R.id.linear_net_error_reload);
        View homeError = ((IndexHomeNewFragment) activity.getCurrentTab()).getErrLayout();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, homeError.getVisibility());
        server.up();
        // With the server back up, one reload on the home error layout should hide both layouts.
        homeError.findViewById(R.id.btn_net_error_reload).performClick();
        assertEquals(View.GONE, homeError.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void webColumnLoadsItsUrlShowsErrorOnFailureAndReloadRetries() {
        server.openTab(TAB_HOME);
        ((ViewPager) server.view(R.id.viewpager)).setCurrentItem(1);
        idle();
        View page = page();
        WebView web = page.findViewById(R.id.swipe_target);
        assertEquals(COLUMN_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_loading).getVisibility());
        // An error reported through the page's WebViewClient swaps the loading view for the error
        // layout. Reload swaps them back, and onPageFinished ends the loading.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", COLUMN_URL);
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());
        page.findViewById(R.id.btn_net_error_reload).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.linear_net_error_reload).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_loading).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, COLUMN_URL);
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());
    }
}
