/*
 * Supplies VerticalTabLayout with one tab per level-1 category, in list order, each labelled with
 * the category's name. The layout asks for the count and builds each tab when this adapter is set.
 * TabView keeps its own checked flag and restyles its background, text colour and weight on every
 * change.
 */
package com.calvaro.shoppingguide.page.index.category.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.calvaro.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.calvaro.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabView;
import com.calvaro.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.dataoke.shoppingguide.app843866.R;

import java.util.List;

/**
 * The level-1 tabs of the category tab: one tab with the category's name each.
 */
public class CategoryLevel1TabAdapter implements VerticalTabLayout.TabAdapter {
    private final Context context;
    /**
     * Held as given; the count and the tabs follow this list.
     */
    private final List<CategoryLevel1> categoryLevel1List;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> categoryLevel1List) {
        this.context = context;
        this.categoryLevel1List = categoryLevel1List;
    }

    @Override
    public int getCount() {
        return categoryLevel1List.size();
    }

    @Override
    public CheckableTabView getTab(int position) {
        // A new view on each call; the layout calls this once per position when the adapter is
        // set.
        return new TabView(context, categoryLevel1List.get(position).getName());
    }

    /** A level-1 tab: its name, marked in the accent colour on white while checked. */
    public static class TabView extends CheckableTabView {
        private final TextView title;
        /**
         * Backs isChecked, since the view itself keeps no checked state.
         */
        private boolean checked;

        public TabView(Context context, String name) {
            super(context);
            title = new TextView(context);
            title.setText(name);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The title fills the whole tab, so a tap anywhere on it reaches the tab.
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Applies the unchecked colours right away, as no colours are set before this call.
            setChecked(false);
        }

        @Override
        public void setChecked(boolean checked) {
            // Stored first so isChecked matches the look applied next.
            this.checked = checked;
            // Checked tabs get a white background and bold accent text, the others the tab
            // background and plain text.
            setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.category_tab_background));
            title.setTextColor(getResources().getColor(checked ? R.color.category_tab_checked_text : R.color.category_tab_text));
            title.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            // Goes through setChecked so the style follows the flag.
            setChecked(!checked);
        }
    }
}
