/*
 * Hosts six tab fragments behind a bottom bar whose children, in order, each switch to the tab of
 * their index, and starts on the home tab. switchTab makes a tab the first time it is chosen,
 * caches it, hides the current tab and shows or adds the new one in one transaction that runs at
 * once, then marks the bar. The current index is shared by switching, bar marking, the back key
 * and new-intent forwarding, all of which act on the current tab alone.
 */
package com.calvaro.shoppingguide.page.index.aindex;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calvaro.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.calvaro.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.calvaro.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.calvaro.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.calvaro.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.calvaro.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.calvaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.dataoke.shoppingguide.app843866.R;

/**
 * The start of the program: a bottom bar that switches the six tabs. A tab is made the first time
 * it is chosen, then shown and hidden.
 */
public class IndexActivity extends FragmentActivity {
    /**
     * These values are both the indices into tabs and the order of the bar's children, since child
     * i switches to tab i.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_DDQ = 2;
    public static final int TAB_NINE = 3;
    public static final int TAB_FAVORITE = 4;
    public static final int TAB_PERSONAL = 5;

    private LinearLayout bottomBar;
    /**
     * One slot per tab constant; a slot stays null until that tab is first chosen.
     */
    private final Fragment[] tabs = new Fragment[6];
    /**
     * -1 until the first switch, so getCurrentTab gives null and nothing is hidden before then.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        bottomBar = (LinearLayout) findViewById(R.id.index_bottom_bar);
        // The bar needs one child per tab, in constant order; an index of six or more would not
        // fit tabs.
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            // Final copy of i for the anonymous listener.
            final int index = i;
            bottomBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(index);
                }
            });
        }
        switchTab(TAB_HOME);
    }

    /**
     * TAB_CATEGORY and any unlisted index fall through to the category fragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case TAB_HOME: return IndexHomeNewFragment.newInstance("home");
            case TAB_FAVORITE: return IndexCollectFragment.newInstance("index_tab_" + index);
            case TAB_PERSONAL: return IndexPersonalCenterFragment.newInstance("index_tab_" + index);
            case TAB_NINE: return IndexNineNewFragment.newInstance("index_nine");
            case TAB_DDQ: return IndexDdqNewFragment.newInstance("index_tab_" + index);
            default: return IndexCategoryPro2Fg.newInstance();
        }
    }

    public void switchTab(int index) {
        // Choosing the current tab again does nothing, so no empty transaction is built.
        if (index == current) {
            return;
        }
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
        }
        FragmentManager manager = getFragmentManager();
        android.app.FragmentTransaction transaction = manager.beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        // A cached tab that was added before is only shown; a fresh one is added under the tag
        // "index_tab_" plus its index.
        if (tabs[index].isAdded()) {
            transaction.show(tabs[index]);
        } else {
            transaction.add(R.id.index_container, tabs[index], "index_tab_" + index);
        }
        // Set before committing so clearOtherTabSelection marks the new tab.
        current = index;
        // Allows the switch even after the state is saved, at the risk of it not being restored;
        // the pending transaction is then run at once.
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
        clearOtherTabSelection();
    }

    public Fragment getCurrentTab() {
        return current < 0 ? null : tabs[current];
    }

    /** Unmarks every tab of the bar. */
    public void clearTabSelection() {
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            bottomBar.getChildAt(i).setSelected(false);
        }
    }

    /** Unmarks the tabs other than the current one, which stays marked. */
    public void clearOtherTabSelection() {
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            // For example, with current 2 only child 2 stays selected.
            bottomBar.getChildAt(i).setSelected(i == current);
        }
    }

    /** The back key goes first to the home tab, which closes its category pop-up with it. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling, so the activity is not left while the
        // home tab consumed the key.
        if (current == TAB_HOME && keyCode == KeyEvent.KEYCODE_BACK && IndexHomeNewFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later calls to getIntent see the new intent.
        setIntent(intent);
        Fragment tab = getCurrentTab();
        // Only the current tab hears of the new intent, and only when it is a BaseFragment.
        if (tab instanceof BaseFragment) {
            ((BaseFragment) tab).onNewIntent(intent);
        }
    }
}
