package com.calvaro.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.page.detail.GoodsDetailActivity;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {
    @Rule
    public TestServer testServer = new TestServer(("{'goods':[{'id':'1','title':'Nuts','pic':'pic/red.png','price':9.9},"
            + "{'id':'2','title':'Socks','price':8.8},{'id':'3','title':'Cup','price':9.5}],"
            + "'nine':{'navigations':[{'name':'Snacks','pic':'pic/green.png','tag':'snacks','goods':['1']},"
            + "{'name':'Kitchen','tag':'kitchen','goods':['3']}],"
            + "'tabs':[{'id':'t1','name':'All','goods':['1','2','3']},{'id':'t2','name':'Food','goods':['1']}]}}")
            .replace('\'', '"'));

    private ActivityController<IndexActivity> openTab() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ((LinearLayout) controller.get().findViewById(R.id.index_bottom_bar)).getChildAt(3).performClick();
        idle();
        return controller;
    }

    /** A view of the tab shown (the home tab, made first, has views with the same ids). */
    private static View inTab(IndexActivity activity, int id) {
        return activity.getCurrentTab().getView().findViewById(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the text views under the view, with the id given (any id when 0). */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    @Test
    public void tabShowsNavigationTabsAndGoods_pushJumpsToTab() {
        ActivityController<IndexActivity> controller = openTab();
        IndexActivity activity = controller.get();
        ViewPager pager = (ViewPager) inTab(activity, R.id.viewpager);
        assertEquals(Arrays.asList("Snacks", "Kitchen"), texts(activity.findViewById(R.id.recycler_nine_new_top_navigation),
                R.id.item_nine_navigation_name));
        assertEquals(Arrays.asList("All", "Food"), texts(activity.findViewById(R.id.custom_smart_text_tab), 0));
        assertEquals(Arrays.asList("Nuts", "Socks", "Cup"), texts(pager, R.id.item_goods_title));

        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("t2");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("Nuts"), texts(pager, R.id.item_goods_title));
    }

    @Test
    public void navigationItemOpensGatheredList_listRefreshesOpensGoodsAndGoesBack() {
        IndexActivity index = openTab().get();
        ((ViewGroup) index.findViewById(R.id.recycler_nine_new_top_navigation)).getChildAt(0).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        NineGatherGoodsListActivity page = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        idle();
        View list = page.findViewById(R.id.swipe_target);
        assertEquals("Snacks", ((TextView) page.findViewById(R.id.tv_goods_list_title)).getText().toString());
        assertEquals(Arrays.asList("Nuts"), texts(list, R.id.item_goods_title));

        JsonArray snacks = testServer.server().catalogue().section("nine").getAsJsonObject().getAsJsonArray("navigations")
                .get(0).getAsJsonObject().getAsJsonArray("goods");
        snacks.add("3");
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        idle();
        assertEquals(Arrays.asList("Nuts", "Cup"), texts(list, R.id.item_goods_title));

        ((ViewGroup) list).getChildAt(1).performClick();
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.linear_left_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void failingPageShowsErrorLayout_settingsAndReload() {
        testServer.server().route("nine/page", (catalogue, query) -> {
            throw new StubServer.Failure(503, "down");
        });
        IndexActivity activity = openTab().get();
        View error = inTab(activity, R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        inTab(activity, R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        testServer.server().route("nine/page", (catalogue, query) -> catalogue.section("nine"));
        inTab(activity, R.id.btn_net_error_reload).performClick();
        idle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(Arrays.asList("All", "Food"), texts(activity.findViewById(R.id.custom_smart_text_tab), 0));
    }
}
