package com.calvaro.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of checkable tabs made by a tab adapter: one tab is checked at a time, the
 * first when the tabs are made; tapping a tab selects it, and its listeners are told.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        // All tabs go in one vertical strip, since a ScrollView holds a single child.
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Makes the tabs. */
    public interface TabAdapter {
        int getCount();

        CheckableTabView getTab(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabView tab, int position);

        void onTabReselected(CheckableTabView tab, int position);
    }

    /**
     * Applies only to tabs made afterwards, so set it before setTabAdapter.
     */
    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /** Makes the tabs anew from the adapter and checks the first. */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Old tabs and the selection are dropped first, so the adapter can be set again.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            CheckableTabView tab = adapter.getTab(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // The first tab is checked without telling the listeners.
        if (adapter.getCount() > 0) {
            selected = 0;
            getTabAt(0).setChecked(true);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // Listeners are kept when the tabs are made anew.
        listeners.add(listener);
    }

    public CheckableTabView getTabAt(int position) {
        // Out of range gives null, so callers must pass a position among the tabs.
        return (CheckableTabView) tabStrip.getChildAt(position);
    }

    /** Checks the tab, scrolls it into view and tells the listeners. */
    public void setTabSelected(int position) {
        CheckableTabView tab = getTabAt(position);
        // Tapping the checked tab again only calls onTabReselected; nothing is rechecked or
        // scrolled.
        if (position == selected) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        if (selected >= 0) {
            getTabAt(selected).setChecked(false);
        }
        tab.setChecked(true);
        selected = position;
        // Centres the tab, clamped at 0: a tab 100 high at top 400 in a 600-high view scrolls to
        // 400 - 250 = 150.
        smoothScrollTo(0, Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2));
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }
}
