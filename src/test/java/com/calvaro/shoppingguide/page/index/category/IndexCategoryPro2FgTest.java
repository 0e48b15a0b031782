/*
 * Robolectric tests of IndexActivity's category tab, fed by a catalogue of three level-1
 * categories with level-2 children and two hot words. Each test opens the tab through the server
 * rule and reads views back with server.view and texts. Some tests edit the catalogue through
 * catalogue().section and then reopen the tab, so the new answer is loaded. The down and up calls
 * take the server away and bring it back, to exercise the error layout and reload.
 */
package com.calvaro.shoppingguide.page.index.category;

import static com.calvaro.shoppingguide.testing.TestServer.idle;
import static com.calvaro.shoppingguide.testing.TestServer.started;
import static com.calvaro.shoppingguide.testing.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.calvaro.shoppingguide.page.search.SearchActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.dataoke.shoppingguide.app843866.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {
    /**
     * Only Women has a level-1 image. The assign value of 1 marks dress as the word the search bar
     * shows.
     */
    @Rule
    public TestServer server = new TestServer("{\"home_categories\":[],\"float_ads\":[],"
            + "\"hot_words\":[{\"name\":\"coat\",\"assign\":0},{\"name\":\"dress\",\"assign\":1}],\"categories\":["
            + "{\"name\":\"Women\",\"image\":\"pic/red.png\",\"children\":[{\"name\":\"Dresses\",\"pic\":\"pic/red.png\"},{\"name\":\"Coats\",\"pic\":\"pic/blue.png\"}]},"
            + "{\"name\":\"Food\",\"children\":[{\"name\":\"Snacks\",\"pic\":\"pic/green.png\"}]},"
            + "{\"name\":\"Home\",\"children\":[{\"name\":\"Kitchen\",\"pic\":\"pic/blue.png\"}]}]}");

    private List<String> tabs() {
        return texts(server.view(R.id.tab_layout_category_level1), 0);
    }

    /**
     * idle first, so a page picked by a tab click or a pager move has loaded before its texts are
     * read.
     */
    private List<String> page() {
        idle();
        return texts(server.view(R.id.vertical_viewpager_category_level1), 0);
    }

    private float weight(int id) {
        return ((LinearLayout.LayoutParams) server.view(id).getLayoutParams()).weight;
    }

    @Test
    public void showsLevel1TabsAndTheLevel2PageOfTheSelectedTab() {
        server.openTab(IndexActivity.TAB_CATEGORY);
        assertEquals(View.VISIBLE, server.view(R.id.linear_category_base).getVisibility());
        assertEquals(Arrays.asList("Women", "Food", "Home"), tabs());
        // The page lists the parent's name followed by its children.
        assertEquals(Arrays.asList("Women", "Dresses", "Coats"), page());

        // The tab views sit in the tab layout's first child, so child 2 is Home.
        ViewGroup strip = (ViewGroup) ((ViewGroup) server.view(R.id.tab_layout_category_level1)).getChildAt(0);
        strip.getChildAt(2).performClick();
        assertEquals(Arrays.asList("Home", "Kitchen"), page());

        ((DummyViewPager) server.view(R.id.vertical_viewpager_category_level1)).setCurrentItem(1);
        assertEquals(Arrays.asList("Food", "Snacks"), page());
        assertTrue(((Checkable) strip.getChildAt(1)).isChecked());
        assertFalse(((Checkable) strip.getChildAt(2)).isChecked());
    }

    @Test
    public void anyLevel1PictureGivesTheWiderTabColumn() {
        server.openTab(IndexActivity.TAB_CATEGORY);
        // With the Women image present the split is 0.3 to 0.7. The delta of 0 demands exact
        // floats.
        assertEquals(0.3f, weight(R.id.tab_layout_category_level1), 0);
        assertEquals(0.7f, weight(R.id.vertical_viewpager_category_level1), 0);

        // Removing the only level-1 image and reopening the tab switches the split to 0.25 to
        // 0.75.
        server.catalogue().section("categories").getAsJsonArray().get(0).getAsJsonObject().remove("image");
        server.openTab(IndexActivity.TAB_CATEGORY);
        assertEquals(0.25f, weight(R.id.tab_layout_category_level1), 0);
        assertEquals(0.75f, weight(R.id.vertical_viewpager_category_level1), 0);
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadLoads() {
        server.down();
        server.openTab(IndexActivity.TAB_CATEGORY);
        View error = server.view(R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        // No tabs are built while the server is down.
        assertEquals(Collections.emptyList(), tabs());

        server.up();
        // Reload works only after up; the error layout then goes GONE and the tabs fill.
        server.view(R.id.btn_net_error_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(Arrays.asList("Women", "Food", "Home"), tabs());
    }

    @Test
    public void searchBarShowsTheAssignedHotWordAndItOrALevel2CategoryOpensTheSearch() {
        IndexActivity activity = server.openTab(IndexActivity.TAB_CATEGORY);
        assertEquals("dress", server.text(R.id.tv_search_keyword));
        server.view(R.id.linear_title_search_bac).performClick();
        // started returns the intent that opened SearchActivity, and the word travels in the
        // intent_search_word extra.
        Intent search = started(activity, SearchActivity.class);
        assertEquals("dress", search.getStringExtra("intent_search_word"));
        // Lets the level-2 grid fill before an item in it is clicked.
        idle();
        ((AdapterView<?>) server.view(R.id.grid_category_level2)).performItemClick(null, 1, 1);
        assertEquals("Coats", started(activity, SearchActivity.class).getStringExtra("intent_search_word"));

        // With dress's assign set to 0, no hot word is assigned, so the bar falls back to "搜索".
        server.catalogue().section("hot_words").getAsJsonArray().get(1).getAsJsonObject().addProperty("assign", 0);
        server.openTab(IndexActivity.TAB_CATEGORY);
        assertEquals("搜索", server.text(R.id.tv_search_keyword));
    }
}
