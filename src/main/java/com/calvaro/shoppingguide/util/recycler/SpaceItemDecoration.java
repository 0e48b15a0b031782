/*
 * Item decoration that puts the given dp space below every item. Under a GridLayoutManager, it
 * also splits the horizontal gap so that every column ends up the same width.
 */
package com.calvaro.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * Space in dp below every item of a list and between the columns of a grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        // The dp value is converted to pixels once, here, and reused for every item.
        this.space = DensityUtil.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            int column = parent.getChildAdapterPosition(view) % spanCount;
            // Each column gives up an equal total of space*(spanCount-1)/spanCount, and the outer
            // edges stay flush. With space 9 and 3 columns: column 0 gets left 0 and right 6,
            // column 1 gets left 3 and right 3, and column 2 gets left 6 and right 0. Every gap
            // between columns is therefore 9.
            outRect.left = space * column / spanCount;
            outRect.right = space - space * (column + 1) / spanCount;
        }
    }
}
