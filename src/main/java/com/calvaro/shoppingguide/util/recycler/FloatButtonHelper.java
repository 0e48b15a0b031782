package com.calvaro.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

/**
 * The floating button of a goods list: once the list is scrolled past the first screen it shows
 * "current/total" while scrolling and "back to top" when the list rests; tapping it scrolls to the
 * top. Lists that share one button take it in turn.
 */
public class FloatButtonHelper {
    /** Items above the first visible one before the button shows. */
    static final int SHOW_FROM = 4;

    private final RecyclerView list;
    private final View floatBtn;
    private final View numLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final View toTopLayout;
    /**
     * total is the second half of "current/total"; the current number is never shown above it.
     */
    private int total;
    private boolean scrolling;

    public FloatButtonHelper(RecyclerView list, View floatBtn, View numLayout, TextView currentText,
                             TextView totalText, View toTopLayout) {
        this.list = list;
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // scrolling is set before the position update, so the number layout and the to-top
                // layout swap in the same call.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                setCurrentPosition(firstVisible());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setCurrentPosition(firstVisible());
            }
        });
        // The helper takes the button at once and hides it, since position 0 is below SHOW_FROM.
        setCurrentPosition(0);
    }

    /** Takes the button: pages that share one button take it when their list is shown or moves. */
    private void attach() {
        // The tag records which helper owns the shared button. The last list to be set up or moved
        // owns it, along with its click and its total.
        floatBtn.setTag(this);
        floatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                setCurrentPosition(0);
            }
        });
        totalText.setText(String.valueOf(total));
    }

    public void setTotal(int total) {
        this.total = total;
        // Only the owner writes the total text, so one list's total never shows over another's.
        if (floatBtn.getTag() == this) {
            totalText.setText(String.valueOf(total));
        }
    }

    public void setCurrentPosition(int position) {
        if (floatBtn.getTag() != this) {
            attach();
        }
        // The number is shown 1-based and capped at total. A first visible item of 9 shows 10, and
        // an empty list's -1 shows 0.
        currentText.setText(String.valueOf(Math.min(position + 1, total)));
        floatBtn.setVisibility(position >= SHOW_FROM ? View.VISIBLE : View.GONE);
        numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }

    private int firstVisible() {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager, so grids take this branch too.
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate one entry per span. The first span's item
            // stands for the whole list.
            int[] first = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            return first.length > 0 ? first[0] : 0;
        }
        return 0;
    }
}
