package com.calvaro.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvaro.shoppingguide.model.IntentGoodsDetailBean;
import com.calvaro.shoppingguide.page.detail.GoodsDetailActivity;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.page.personal.login.UserLoginActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.calvaro.shoppingguide.util.common.UserSession;
import com.calvaro.shoppingguide.util.navigation.DetailNavigator;
import com.dataoke.shoppingguide.app843866.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    @Rule
    public TestServer testServer = new TestServer("{\"goods\":["
            + "{\"id\":\"1\",\"title\":\"Tea\",\"price\":9.9,\"quan_price\":5,\"goods_end_time\":4102444800},"
            + "{\"id\":\"2\",\"title\":\"Old cup\",\"price\":5,\"quan_price\":2,\"goods_end_time\":1000},"
            + "{\"id\":\"3\",\"title\":\"Pen\",\"price\":3,\"quan_price\":1},{\"id\":\"4\",\"title\":\"Lamp\"}],"
            + "\"users\":[{\"token\":\"tk\",\"id\":\"u1\",\"favorites\":[\"1\",\"2\",\"3\"]}]}");

    private IndexActivity activity;
    private View tab;

    private void open(String token) {
        UserSession.setToken(RuntimeEnvironment.getApplication(), token);
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.index_bottom_bar)).getChildAt(IndexActivity.TAB_FAVORITE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab = activity.getCurrentTab().getView();
    }

    private View view(int id) {
        return tab.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return (RecyclerView) view(R.id.swipe_target);
    }

    private CheckBox rowCheck(int row) {
        return (CheckBox) list().getChildAt(row).findViewById(R.id.item_collect_check);
    }

    @Test
    public void signedOutShowsNotLoginLayoutAndOpensSignInOnce() {
        open(null);
        assertEquals(View.VISIBLE, view(R.id.linear_not_login).getVisibility());
        assertEquals(View.GONE, view(R.id.swipeToLoadLayout).getVisibility());
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Fragment fragment = activity.getCurrentTab();
        activity.getFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getFragmentManager().beginTransaction().show(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInListsTheUsersFavoritesAndTapOpensDetail() {
        open("tk");
        assertEquals(View.GONE, view(R.id.linear_not_login).getVisibility());
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Old cup", ((TextView) list().getChildAt(1).findViewById(R.id.item_goods_title)).getText());
        assertEquals(View.VISIBLE, list().getChildAt(1).findViewById(R.id.item_collect_invalid).getVisibility());
        assertEquals(View.GONE, list().getChildAt(0).findViewById(R.id.item_collect_invalid).getVisibility());
        assertEquals(View.GONE, rowCheck(0).getVisibility());
        assertEquals("编辑", text(R.id.tv_collect_manage));

        list().getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", ((IntentGoodsDetailBean) started.getSerializableExtra(DetailNavigator.INTENT_GOODS)).getId());
    }

    @Test
    public void selectAllThenDeleteEmptiesTheListOnTheServerToo() {
        open("tk");
        click(R.id.tv_collect_manage);
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertEquals(View.VISIBLE, view(R.id.linear_collect_manage).getVisibility());
        assertEquals(View.VISIBLE, rowCheck(0).getVisibility());

        click(R.id.linear_all_cbx);
        assertTrue(((CheckBox) view(R.id.checkbox_collect_all)).isChecked());
        assertEquals("3", text(R.id.tv_collect_all_num));
        click(R.id.linear_collect_delete);

        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.GONE, view(R.id.linear_collect_manage).getVisibility());
        assertTrue(testServer.server().catalogue().favorites(
                testServer.server().catalogue().user(Collections.singletonMap("token", "tk"))).isEmpty());
    }

    @Test
    public void selectInvalidChecksOnlyTheInvalidOnesAndCountsFollow() {
        open("tk");
        click(R.id.tv_collect_manage);
        assertEquals(View.GONE, view(R.id.tv_collect_all_num).getVisibility());

        click(R.id.linear_invalid_cbx);
        assertTrue(((CheckBox) view(R.id.checkbox_collect_invalid)).isChecked());
        assertFalse(rowCheck(0).isChecked());
        assertTrue(rowCheck(1).isChecked());
        assertFalse(rowCheck(2).isChecked());
        assertEquals("1", text(R.id.tv_collect_invalid_num));
        assertEquals("1", text(R.id.tv_collect_all_num));

        list().getChildAt(0).performClick();
        assertEquals("2", text(R.id.tv_collect_all_num));
        assertEquals("1", text(R.id.tv_collect_invalid_num));
        assertFalse(((CheckBox) view(R.id.checkbox_collect_all)).isChecked());
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadLoads() {
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        open("tk");
        assertEquals(View.VISIBLE, view(R.id.linear_net_error_reload).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_loading).getVisibility());

        System.setProperty("api.base.url", testServer.server().baseUrl());
        click(R.id.btn_net_error_reload);
        assertEquals(View.GONE, view(R.id.linear_net_error_reload).getVisibility());
        assertEquals(3, list().getAdapter().getItemCount());
    }
}
