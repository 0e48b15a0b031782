/*
 * Robolectric tests of the DDQ tab, which shows a round indicator above a pager of round pages,
 * each listing that round's goods. The catalogue has three goods and three rounds: the middle
 * round is current and the last has no goods. openTab stores the activity and tab, and inPage and
 * shownTitles read the page the pager shows. The tests cover round switching, error and reload for
 * both the rounds and a page's list, answers held back while leaving, and the choice between
 * pull-to-refresh and expanding the collapsed app bar.
 */
package com.calvaro.shoppingguide.page.index.ddq;

import static com.calvaro.shoppingguide.testing.TestServer.click;
import static com.calvaro.shoppingguide.testing.TestServer.idle;
import static com.calvaro.shoppingguide.testing.TestServer.shown;
import static com.calvaro.shoppingguide.testing.TestServer.started;
import static com.calvaro.shoppingguide.testing.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqTest {
    /**
     * Rounds refer to goods by id. is_current 1 makes the 12:00 round the one selected on open.
     */
    @Rule
    public TestServer server = new TestServer("{\"home_categories\": [], \"hot_words\": [], \"float_ads\": [],"
            + "\"goods\": [{\"id\": \"1\", \"title\": \"Tea\"}, "
            + "{\"id\": \"2\", \"title\": \"Rice\"}, {\"id\": \"3\", \"title\": \"Soup\"}], \"ddq_rounds\": ["
            + "{\"round\": \"08\", \"round_show\": \"08:00\", \"goods\": [\"1\"]},"
            + "{\"round\": \"12\", \"round_show\": \"12:00\", \"is_current\": 1, \"goods\": [\"2\", \"3\"]},"
            + "{\"round\": \"20\", \"round_show\": \"20:00\", \"goods\": []}]}");

    /**
     * Set by openTab, which each test calls before using activity or tab.
     */
    private IndexActivity activity;
    private IndexDdqNewFragment tab;

    private void openTab() {
        activity = server.openTab(IndexActivity.TAB_DDQ);
        tab = (IndexDdqNewFragment) activity.getCurrentTab();
    }

    /** A view of the round's page the pager shows. */
    private View inPage(int id) {
        // Looks the id up only within the page the pager shows, read through TestServer.shown.
        return shown(tab.getViewPager()).findViewById(id);
    }

    private List<String> shownTitles() {
        return texts(inPage(R.id.swipe_target), R.id.item_goods_title);
    }

    @Test
    public void roundsShowWithTheCurrentSelectedAndItsGoodsListed() {
        openTab();
        ViewGroup indicator = tab.getIndicatorView();
        assertEquals(3, indicator.getChildCount());
        // Indicator child 1 is the 12:00 round.
        assertEquals("12:00", ((TextView) indicator.getChildAt(1).findViewById(R.id.ddq_indicator_title)).getText());
        assertTrue(indicator.getChildAt(1).isSelected());
        assertEquals(1, tab.getViewPager().getCurrentItem());
        assertEquals(Arrays.asList("Rice", "Soup"), shownTitles());

        ((ViewGroup) inPage(R.id.swipe_target)).getChildAt(1).performClick();
        assertEquals("3", ((IntentGoodsDetailBean) started(activity, GoodsDetailActivity.class)
                .getSerializableExtra(DetailNavigator.INTENT_GOODS)).getId());
    }

    @Test
    public void switchingRoundListsItsGoodsAndAnEmptyRoundShowsTheEmptyLayout() {
        openTab();
        ViewGroup indicator = tab.getIndicatorView();
        click(indicator.getChildAt(0));
        assertEquals(0, tab.getViewPager().getCurrentItem());
        assertTrue(indicator.getChildAt(0).isSelected());
        assertFalse(indicator.getChildAt(1).isSelected());
        assertEquals(Arrays.asList("Tea"), shownTitles());

        click(indicator.getChildAt(2));
        // The 20:00 round has no goods, so its page shows the empty layout.
        assertEquals(View.VISIBLE, inPage(R.id.relative_empty_base).getVisibility());
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadLoads() {
        server.down();
        openTab();
        assertEquals(View.VISIBLE, tab.getErrorLayout().getVisibility());

        server.up();
        click(tab.getErrorReloadButton());
        assertEquals(View.GONE, tab.getErrorLayout().getVisibility());
        assertEquals(3, tab.getIndicatorView().getChildCount());

        // The server goes down before the empty round is picked, so that page's list load fails.
        // Its own error layout then shows, separate from the tab's error layout.
        server.down();
        click(tab.getIndicatorView().getChildAt(2));
        View listError = inPage(R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, listError.getVisibility());

        server.up();
        click(inPage(R.id.btn_net_error_reload));
        assertEquals(View.GONE, listError.getVisibility());
        // Once the reload succeeds, the empty round shows its empty layout.
        assertEquals(View.VISIBLE, inPage(R.id.relative_empty_base).getVisibility());
    }

    @Test
    public void leavingWhileTheRoundsAndAListReloadDropsTheirAnswers() {
        server.down();
        openTab();
        server.up();
        click(tab.getErrorReloadButton());
        // answersLater holds replies back, so the list refresh and the rounds reload below are
        // both still pending when leave is called. The test expects leave to return an empty list.
        server.answersLater();
        ((SwipeToLoadLayout) inPage(R.id.swipeToLoadLayout)).setRefreshing(true);
        tab.getErrorReloadButton().performClick();
        assertEquals(Collections.emptyList(), server.leave());
    }

    @Test
    public void refreshReloadsButPullingWithTheBarCollapsedExpandsItInstead() {
        openTab();
        // Adding Tea to the current round on the server makes the refresh show it after the
        // existing goods.
        server.catalogue().list("ddq_rounds").get(1).getAsJsonArray("goods").add("1");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) inPage(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        idle();
        assertEquals(Arrays.asList("Rice", "Soup", "Tea"), shownTitles());
        // Refreshing must end once the new list has arrived.
        assertFalse(swipe.isRefreshing());

        // Collapses the app bar without animation, then feeds a downward move straight to the
        // swipe layout's touch listener.
        IndexDdqNewFragment.getAppBarLayout().setExpanded(false, false);
        shadowOf(swipe).getOnTouchListener().onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 50, 0));
        // In this state the pull resets the static scrollOffset to 0 and turns refresh off instead
        // of starting one.
        assertEquals(0, IndexDdqNewFragment.scrollOffset);
        assertFalse(swipe.isRefreshEnabled());
    }
}
