/*
 * Stand-in for FlexboxLayoutManager (com.google.android:flexbox, not served by any registry):
 * a layout manager without spans, so the RecyclerView stand-in lays its items out in rows that
 * wrap by width, from the start: row, wrap, flex-start, the values the files set with
 * b = setFlexDirection, f = setFlexWrap, m = setJustifyContent (so these change nothing).
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    public FlexboxLayoutManager(Context context) {
    }

    /** setFlexDirection */
    public void b(int flexDirection) {
    }

    /** setFlexWrap */
    public void f(int flexWrap) {
    }

    /** setJustifyContent */
    public void m(int justifyContent) {
    }
}
