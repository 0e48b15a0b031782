package com.calvaro.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvaro.shoppingguide.ui.widget.PageSelectedListener;
import com.dtk.lib_base.display.DensityUtil;

/**
 * A scrolling strip of tab titles joined to a pager: the titles are the pages' titles, tapping one
 * shows its page, and the current page's title is marked and scrolled into view.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private ViewPager viewPager;
    /**
     * Both sizes default to 14 sp, so the current tab has the same size as the others until
     * setTabTextSize is called.
     */
    private float selectedTextSize = 14;
    private float textSize = 14;
    private int scrollOffset;
    private int current;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp of the current tab and of the others. */
    public void setTabTextSize(float selectedSize, float size) {
        selectedTextSize = selectedSize;
        textSize = size;
        // Applies the sizes to the tabs already shown.
        select(current);
    }

    /** Pixels the current tab is moved left of the strip's middle when it is scrolled into view. */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        // With the same pager no second listener is added; only the titles are made again.
        if (viewPager == pager) {
            notifyDataSetChanged();
            return;
        }
        viewPager = pager;
        pager.addOnPageChangeListener(new PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Makes the titles anew from the pager's adapter. */
    public void notifyDataSetChanged() {
        // All tabs are rebuilt, and each one captures its own index for the tap.
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the strip stays empty, and select finds no tab to scroll to.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int pad = DensityUtil.dip2px(getContext(), 10);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false switches pages without the pager's scroll animation.
                    viewPager.setCurrentItem(index, false);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // The colours are fixed here: the current tab is #FF2D55 and the others are #333333.
            tab.setTextColor(selected ? Color.parseColor("#FF2D55") : Color.parseColor("#333333"));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
        }
        // A position with no tab gives null here, and then nothing scrolls.
        View tab = strip.getChildAt(position);
        if (tab != null) {
            // This centres the tab, then adds the offset. Example: a tab at left 300 and width 100
            // in a 400-wide view with offset 0 gives 300 + (100 - 400) / 2 = 150. The tab's
            // middle, 350, then sits at the view's middle, 150 + 200. Values below 0 are raised to
            // 0.
            smoothScrollTo(Math.max(0, tab.getLeft() + (tab.getWidth() - getWidth()) / 2 + scrollOffset), 0);
        }
    }
}
