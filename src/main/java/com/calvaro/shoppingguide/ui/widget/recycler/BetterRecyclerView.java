/*
 * A RecyclerView that adds nothing of its own and passes the context and attributes straight
 * through.
 */
package com.calvaro.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The goods lists' recycler view.
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
