/*
 * Stand-in for FlexboxLayoutManager (com.google.android:flexbox, not served by any registry):
 * a layout manager without spans, so the RecyclerView stand-in lays its items out in rows that
 * wrap by width, from the start: row, wrap, flex-start, the values the files set (so the setters
 * change nothing).
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
    }

    public void setJustifyContent(int justifyContent) {
    }
}
