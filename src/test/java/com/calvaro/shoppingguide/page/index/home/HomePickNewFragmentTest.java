package com.calvaro.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.page.detail.GoodsDetailActivity;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.PickRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
public class HomePickNewFragmentTest {
    private static final String COLUMN_URL = "http://127.0.0.1/column";
    private static final String GOODS = "\"goods\": [{\"id\": \"1\", \"title\": \"G1\"}, {\"id\": \"2\", \"title\": \"G2\"},"
            + " {\"id\": \"3\", \"title\": \"G3\"}, {\"id\": \"4\", \"title\": \"G4\"}, {\"id\": \"5\", \"title\": \"G5\"},"
            + " {\"id\": \"6\", \"title\": \"G6\"}, {\"id\": \"7\", \"title\": \"G7\"}, {\"id\": \"8\", \"title\": \"G8\"}]";

    @Rule
    public TestServer server = new TestServer("{\"home_categories\": [{\"id\": 9, \"name\": \"Web\", \"url\": \""
            + COLUMN_URL + "\"}], " + GOODS + ", \"home_pick\": {\"picked\": [\"1\", \"2\", \"3\", \"4\"],"
            + " \"find\": [\"5\", \"6\", \"7\", \"8\"]}}");

    private ActivityController<IndexActivity> controller;

    private IndexActivity open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The shown page of the home pager. */
    private static View page(IndexActivity activity) {
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static String firstTitle(IndexActivity activity) {
        RecyclerView list = (RecyclerView) page(activity).findViewById(R.id.swipe_target);
        return ((TextView) list.getChildAt(0).findViewById(R.id.item_goods_title)).getText().toString();
    }

    @Test
    public void pickPageListsPicksThenFindsAndTapOpensDetail() {
        IndexActivity activity = open();
        RecyclerView list = (RecyclerView) page(activity).findViewById(R.id.swipe_target);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("G1", firstTitle(activity));
        list.getChildAt(5).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void titleBarMarksThePartInViewAndHeaderTurnsAsTheListScrolls() {
        IndexActivity activity = open();
        View page = page(activity);
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_home_title_picked).getVisibility());
        assertEquals(1f, activity.findViewById(R.id.v_home_all_bac_banner).getAlpha(), 0f);
        page.findViewById(R.id.relative_home_title_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_home_title_find).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.v_home_title_picked).getVisibility());
        assertEquals(0f, activity.findViewById(R.id.v_home_all_bac_banner).getAlpha(), 0f);
        assertEquals(1f, activity.findViewById(R.id.v_home_all_bac_nor).getAlpha(), 0f);
        page.findViewById(R.id.relative_home_title_picked).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_home_title_picked).getVisibility());
        assertEquals(1f, activity.findViewById(R.id.v_home_all_bac_banner).getAlpha(), 0f);
    }

    @Test
    public void pushOfType13PutsPushedGoodsFirstUntilRefresh() {
        IndexActivity activity = open();
        IntentDataBean push = new IntentDataBean();
        push.setType(13);
        push.setUrl("7");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("G7", firstTitle(activity));
        ((SwipeToLoadLayout) page(activity).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("G1", firstTitle(activity));
    }

    @Test
    public void pickPageShowsErrorLayoutWhenLoadFailsAndReloadLoadsAgain() {
        IndexActivity activity = open();
        server.server().route("home/pick", (catalogue, query) -> {
            throw new StubServer.Failure(503, "down");
        });
        ((SwipeToLoadLayout) page(activity).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        View error = page(activity).findViewById(R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        server.server().route("home/pick", PickRoutes::picks);
        page(activity).findViewById(R.id.btn_net_error_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void webColumnLoadsItsUrlShowsErrorOnFailureAndReloadRetries() {
        IndexActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View page = page(activity);
        WebView web = (WebView) page.findViewById(R.id.swipe_target);
        assertEquals(COLUMN_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_loading).getVisibility());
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
