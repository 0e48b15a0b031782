/*
 * Shows one horizontal tab per page from two parallel lists of texts, drawn by an inner adapter
 * that marks the tab at the selected index. Both page changes and setViewPager go through select,
 * which redraws every tab and scrolls toward the selected one. A tap only asks the pager to change
 * page, and the pager's callback then moves the selection.
 */
package com.calvaro.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvaro.shoppingguide.ui.widget.PageSelectedListener;
import com.dataoke.shoppingguide.app843866.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list of tabs (a title over a subtitle), one per page of a ViewPager: tapping a tab
 * selects its page, and the selected tab follows the pager's page and is scrolled into view.
 */
public class RecyclerIndicatorView extends RecyclerView {
    /** Tabs kept left of the selected one when it is scrolled into view. */
    private static final int TABS_BEFORE_SELECTED = 2;

    /**
     * These hold copies of the caller's lists. subtitles must have at least as many entries as
     * titles, since each bound tab reads both at its own position.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<String> subtitles = new ArrayList<>();
    private ViewPager pager;
    /**
     * Index of the highlighted tab, which the adapter compares on each bind.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new TabAdapter());
    }

    /** Shows a tab for each page of the pager and selects the pager's current page. */
    public void setViewPager(ViewPager viewPager, List<String> tabTitles, List<String> tabSubtitles) {
        ViewPager previous = pager;
        pager = viewPager;
        titles.clear();
        titles.addAll(tabTitles);
        subtitles.clear();
        subtitles.addAll(tabSubtitles);
        // A listener is added only when the pager changes, so calling again with the same pager
        // just replaces the texts and reselects.
        if (previous != viewPager) {
            pager.addOnPageChangeListener(new PageSelectedListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        // All tabs are rebound, since both the old and the new selected tab change their look.
        getAdapter().notifyDataSetChanged();
        // Selecting 5 scrolls to tab 3, while 0 to 2 scroll to tab 0; the layout manager only
        // brings that tab into view.
        scrollToPosition(Math.max(0, position - TABS_BEFORE_SELECTED));
    }

    private class TabAdapter extends Adapter<TabHolder> {
        @Override
        public int getItemCount() {
            return titles.size();
        }

        @Override
        public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_indicator_tab, parent, false));
        }

        @Override
        public void onBindViewHolder(final TabHolder holder, int position) {
            holder.title.setText(titles.get(position));
            holder.subtitle.setText(subtitles.get(position));
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than when the tab was
                    // bound, because the holder may have been rebound since.
                    pager.setCurrentItem(holder.getAdapterPosition());
                }
            });
        }
    }

    private static class TabHolder extends ViewHolder {
        final TextView title;
        final TextView subtitle;

        TabHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.ddq_indicator_title);
            subtitle = (TextView) itemView.findViewById(R.id.ddq_indicator_subtitle);
        }
    }
}
