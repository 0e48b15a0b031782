package com.calvaro.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvaro.shoppingguide.model.IntentGoodsDetailBean;
import com.calvaro.shoppingguide.page.detail.GoodsDetailActivity;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.calvaro.shoppingguide.util.navigation.DetailNavigator;
import com.dataoke.shoppingguide.app843866.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.DdqRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqTest {
    @Rule
    public TestServer server = new TestServer("{\"goods\": [{\"id\": \"1\", \"title\": \"Tea\"}, "
            + "{\"id\": \"2\", \"title\": \"Rice\"}, {\"id\": \"3\", \"title\": \"Soup\"}], \"ddq_rounds\": ["
            + "{\"round\": \"08\", \"round_show\": \"08:00\", \"goods\": [\"1\"]},"
            + "{\"round\": \"12\", \"round_show\": \"12:00\", \"is_current\": 1, \"goods\": [\"2\", \"3\"]},"
            + "{\"round\": \"20\", \"round_show\": \"20:00\", \"goods\": []}]}");

    private IndexActivity activity;
    private IndexDdqNewFragment tab;

    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.index_bottom_bar)).getChildAt(IndexActivity.TAB_DDQ).performClick();
        idle();
        tab = (IndexDdqNewFragment) activity.getCurrentTab();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fail(String route) {
        server.server().route(route, (catalogue, query) -> {
            throw new StubServer.Failure(500, "down");
        });
    }

    /** The view of the round's page the pager shows. */
    private View shownPage() {
        ViewGroup pager = tab.getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private List<String> shownTitles() {
        ViewGroup list = (ViewGroup) shownPage().findViewById(R.id.swipe_target);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_goods_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void roundsShowWithTheCurrentSelectedAndItsGoodsListed() {
        openTab();
        ViewGroup indicator = tab.getIndicatorView();
        assertEquals(3, indicator.getChildCount());
        assertEquals("12:00", ((TextView) indicator.getChildAt(1).findViewById(R.id.ddq_indicator_title)).getText());
        assertTrue(indicator.getChildAt(1).isSelected());
        assertEquals(1, tab.getViewPager().getCurrentItem());
        assertEquals(Arrays.asList("Rice", "Soup"), shownTitles());

        ((ViewGroup) shownPage().findViewById(R.id.swipe_target)).getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", ((IntentGoodsDetailBean) detail.getSerializableExtra(DetailNavigator.INTENT_GOODS)).getId());
    }

    @Test
    public void switchingRoundListsItsGoodsAndAnEmptyRoundShowsTheEmptyLayout() {
        openTab();
        ViewGroup indicator = tab.getIndicatorView();
        indicator.getChildAt(0).performClick();
        idle();
        assertEquals(0, tab.getViewPager().getCurrentItem());
        assertTrue(indicator.getChildAt(0).isSelected());
        assertFalse(indicator.getChildAt(1).isSelected());
        assertEquals(Arrays.asList("Tea"), shownTitles());

        indicator.getChildAt(2).performClick();
        idle();
        assertEquals(View.VISIBLE, shownPage().findViewById(R.id.relative_empty_base).getVisibility());
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadLoads() {
        fail("ddq/rounds");
        openTab();
        assertEquals(View.VISIBLE, tab.getErrorLayout().getVisibility());

        server.server().route("ddq/rounds", DdqRoutes::rounds);
        fail("ddq/goods");
        tab.getErrorReloadButton().performClick();
        idle();
        assertEquals(View.GONE, tab.getErrorLayout().getVisibility());
        assertEquals(3, tab.getIndicatorView().getChildCount());
        View listError = shownPage().findViewById(R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, listError.getVisibility());

        server.server().route("ddq/goods", DdqRoutes::goods);
        shownPage().findViewById(R.id.btn_net_error_reload).performClick();
        idle();
        assertEquals(View.GONE, listError.getVisibility());
        assertEquals(Arrays.asList("Rice", "Soup"), shownTitles());
    }

    @Test
    public void refreshReloadsButPullingWithTheBarCollapsedExpandsItInstead() {
        openTab();
        server.server().catalogue().list("ddq_rounds").get(1).getAsJsonArray("goods").add("1");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) shownPage().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        idle();
        assertEquals(Arrays.asList("Rice", "Soup", "Tea"), shownTitles());
        assertFalse(swipe.isRefreshing());

        IndexDdqNewFragment.getAppBarLayout().setExpanded(false, false);
        shadowOf(swipe).getOnTouchListener().onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 50, 0));
        assertEquals(0, IndexDdqNewFragment.scrollOffset);
        assertFalse(swipe.isRefreshEnabled());
    }
}
