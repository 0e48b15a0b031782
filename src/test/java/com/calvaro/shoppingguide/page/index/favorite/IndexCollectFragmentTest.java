/*
 * Robolectric tests of the favourites tab. Signed out, it shows a not-logged-in layout and opens
 * the login screen just once. Signed in with token tk, it lists the user's three favourites,
 * marking Old cup invalid. Its edit mode supports select-all, select-invalid and delete, and a
 * delete empties the favourites on the server too. An error layout offers a reload. Goods 4 exists
 * in the catalogue but in no favourites list, so it never appears.
 */
package com.calvaro.shoppingguide.page.index.favorite;

import static com.calvaro.shoppingguide.testing.TestServer.idle;
import static com.calvaro.shoppingguide.testing.TestServer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvaro.shoppingguide.model.IntentGoodsDetailBean;
import com.calvaro.shoppingguide.page.detail.GoodsDetailActivity;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.page.personal.login.UserLoginActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.calvaro.shoppingguide.util.navigation.DetailNavigator;
import com.dataoke.shoppingguide.app843866.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    /**
     * Old cup's end time is far smaller than Tea's, and the tests expect it to be the only row
     * flagged invalid. Pen has no end time.
     */
    @Rule
    public TestServer server = new TestServer("{\"home_categories\":[],\"hot_words\":[],\"float_ads\":[],\"goods\":["
            + "{\"id\":\"1\",\"title\":\"Tea\",\"price\":9.9,\"quan_price\":5,\"goods_end_time\":4102444800},"
            + "{\"id\":\"2\",\"title\":\"Old cup\",\"price\":5,\"quan_price\":2,\"goods_end_time\":1000},"
            + "{\"id\":\"3\",\"title\":\"Pen\",\"price\":3,\"quan_price\":1},{\"id\":\"4\",\"title\":\"Lamp\"}],"
            + "\"users\":[{\"token\":\"tk\",\"id\":\"u1\",\"favorites\":[\"1\",\"2\",\"3\"]}]}");

    private RecyclerView list() {
        return server.view(R.id.swipe_target);
    }

    /**
     * Relies on list children being laid out in adapter order, with all three rows present.
     */
    private CheckBox rowCheck(int row) {
        return (CheckBox) list().getChildAt(row).findViewById(R.id.item_collect_check);
    }

    @Test
    public void signedOutShowsNotLoginLayoutAndOpensSignInOnce() {
        IndexActivity activity = server.openTab(IndexActivity.TAB_FAVORITE);
        assertEquals(View.VISIBLE, server.visibility(R.id.linear_not_login));
        assertEquals(View.GONE, server.visibility(R.id.swipeToLoadLayout));
        // started checks that the login screen was launched.
        started(activity, UserLoginActivity.class);

        Fragment fragment = activity.getCurrentTab();
        // Hiding and showing the tab again must not launch login a second time, so after idle no
        // further activity is started.
        activity.getFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getFragmentManager().beginTransaction().show(fragment).commitNow();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInListsTheUsersFavoritesAndTapOpensDetail() {
        IndexActivity activity = server.openTab(IndexActivity.TAB_FAVORITE, "tk");
        assertEquals(View.GONE, server.visibility(R.id.linear_not_login));
        // All three favourites are listed; Lamp is left out.
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Old cup", ((TextView) list().getChildAt(1).findViewById(R.id.item_goods_title)).getText());
        assertEquals(View.VISIBLE, list().getChildAt(1).findViewById(R.id.item_collect_invalid).getVisibility());
        assertEquals(View.GONE, list().getChildAt(0).findViewById(R.id.item_collect_invalid).getVisibility());
        // Check boxes stay GONE until edit mode, and the manage label reads "编辑".
        assertEquals(View.GONE, rowCheck(0).getVisibility());
        assertEquals("编辑", server.text(R.id.tv_collect_manage));

        list().getChildAt(0).performClick();
        assertEquals("1", ((IntentGoodsDetailBean) started(activity, GoodsDetailActivity.class)
                .getSerializableExtra(DetailNavigator.INTENT_GOODS)).getId());
    }

    @Test
    public void selectAllThenDeleteEmptiesTheListOnTheServerToo() {
        server.openTab(IndexActivity.TAB_FAVORITE, "tk");
        // Entering edit mode changes the label to "完成" and shows the manage bar and the row check
        // boxes.
        server.click(R.id.tv_collect_manage);
        assertEquals("完成", server.text(R.id.tv_collect_manage));
        assertEquals(View.VISIBLE, server.visibility(R.id.linear_collect_manage));
        assertEquals(View.VISIBLE, rowCheck(0).getVisibility());

        server.click(R.id.linear_all_cbx);
        assertTrue(((CheckBox) server.view(R.id.checkbox_collect_all)).isChecked());
        // Select-all checks all three rows.
        assertEquals("3", server.text(R.id.tv_collect_all_num));
        server.click(R.id.linear_collect_delete);

        // The delete empties the list, hides the manage bar and clears the favourites of the tk
        // user on the server.
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.GONE, server.visibility(R.id.linear_collect_manage));
        assertTrue(server.catalogue().favorites(server.catalogue().user(Collections.singletonMap("token", "tk"))).isEmpty());
    }

    @Test
    public void selectInvalidChecksOnlyTheInvalidOnesAndCountsFollow() {
        server.openTab(IndexActivity.TAB_FAVORITE, "tk");
        server.click(R.id.tv_collect_manage);
        // The all-count stays GONE until something is selected.
        assertEquals(View.GONE, server.visibility(R.id.tv_collect_all_num));

        // Selecting the invalid rows checks only row 1, Old cup, so both counts read 1.
        server.click(R.id.linear_invalid_cbx);
        assertTrue(((CheckBox) server.view(R.id.checkbox_collect_invalid)).isChecked());
        assertFalse(rowCheck(0).isChecked());
        assertTrue(rowCheck(1).isChecked());
        assertFalse(rowCheck(2).isChecked());
        assertEquals("1", server.text(R.id.tv_collect_invalid_num));
        assertEquals("1", server.text(R.id.tv_collect_all_num));

        // In edit mode a row click toggles that row's check instead of opening the detail. The
        // count rises to 2, and select-all stays unchecked because Pen is still unchecked.
        list().getChildAt(0).performClick();
        assertEquals("2", server.text(R.id.tv_collect_all_num));
        assertEquals("1", server.text(R.id.tv_collect_invalid_num));
        assertFalse(((CheckBox) server.view(R.id.checkbox_collect_all)).isChecked());
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadLoads() {
        server.down();
        server.openTab(IndexActivity.TAB_FAVORITE, "tk");
        assertEquals(View.VISIBLE, server.visibility(R.id.linear_net_error_reload));
        // The loading layout is hidden once the error shows.
        assertEquals(View.GONE, server.visibility(R.id.linear_loading));

        server.up();
        server.click(R.id.btn_net_error_reload);
        assertEquals(View.GONE, server.visibility(R.id.linear_net_error_reload));
        // After the reload all three favourites are listed.
        assertEquals(3, list().getAdapter().getItemCount());
    }
}
