package com.calvaro.shoppingguide.page.index.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.calvaro.shoppingguide.page.search.SearchActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.dataoke.shoppingguide.app843866.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {
    @Rule
    public TestServer server = new TestServer("{\"hot_words\":[{\"name\":\"coat\",\"assign\":0},{\"name\":\"dress\",\"assign\":1}],\"categories\":["
            + "{\"name\":\"Women\",\"image\":\"pic/red.png\",\"children\":[{\"name\":\"Dresses\",\"pic\":\"pic/red.png\"},{\"name\":\"Coats\",\"pic\":\"pic/blue.png\"}]},"
            + "{\"name\":\"Food\",\"children\":[{\"name\":\"Snacks\",\"pic\":\"pic/green.png\"}]},"
            + "{\"name\":\"Home\",\"children\":[{\"name\":\"Kitchen\",\"pic\":\"pic/blue.png\"}]}]}");

    private IndexActivity activity;

    private View openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.index_bottom_bar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(R.id.linear_category_base);
    }

    /** A view of the category tab (the home tab, made first, has some of the same ids). */
    private View find(int id) {
        return activity.getCurrentTab().getView().findViewById(id);
    }

    private static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        String shown = view instanceof TextView ? ((TextView) view).getText() + ";" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += texts(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    private String tabs() {
        return texts(find(R.id.tab_layout_category_level1));
    }

    private String page() {
        shadowOf(Looper.getMainLooper()).idle();
        return texts(find(R.id.vertical_viewpager_category_level1));
    }

    private static float weight(int id, View root) {
        return ((LinearLayout.LayoutParams) root.findViewById(id).getLayoutParams()).weight;
    }

    @Test
    public void showsLevel1TabsAndTheLevel2PageOfTheSelectedTab() {
        View base = openTab();
        assertEquals(View.VISIBLE, base.getVisibility());
        assertEquals("Women;Food;Home;", tabs());
        assertEquals("Women;Dresses;Coats;", page());

        ViewGroup strip = (ViewGroup) ((ViewGroup) find(R.id.tab_layout_category_level1)).getChildAt(0);
        strip.getChildAt(2).performClick();
        assertEquals("Home;Kitchen;", page());

        ((DummyViewPager) find(R.id.vertical_viewpager_category_level1)).setCurrentItem(1);
        assertEquals("Food;Snacks;", page());
        assertTrue(((Checkable) strip.getChildAt(1)).isChecked());
        assertFalse(((Checkable) strip.getChildAt(2)).isChecked());
    }

    @Test
    public void anyLevel1PictureGivesTheWiderTabColumn() {
        View base = openTab();
        assertEquals(0.3f, weight(R.id.tab_layout_category_level1, base), 0);
        assertEquals(0.7f, weight(R.id.vertical_viewpager_category_level1, base), 0);

        server.server().catalogue().section("categories").getAsJsonArray().get(0).getAsJsonObject().remove("image");
        base = openTab();
        assertEquals(0.25f, weight(R.id.tab_layout_category_level1, base), 0);
        assertEquals(0.75f, weight(R.id.vertical_viewpager_category_level1, base), 0);
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadLoads() {
        String url = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        openTab();
        View error = find(R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("", tabs());

        System.setProperty("api.base.url", url);
        find(R.id.btn_net_error_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("Women;Food;Home;", tabs());
    }

    @Test
    public void searchBarShowsTheAssignedHotWordAndOpensTheSearchWithIt() {
        openTab();
        assertEquals("dress", ((TextView) find(R.id.tv_search_keyword)).getText().toString());
        find(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("dress", search.getStringExtra("intent_search_word"));

        server.server().catalogue().section("hot_words").getAsJsonArray().get(1).getAsJsonObject().addProperty("assign", 0);
        openTab();
        assertEquals("搜索", ((TextView) find(R.id.tv_search_keyword)).getText().toString());
    }
}
