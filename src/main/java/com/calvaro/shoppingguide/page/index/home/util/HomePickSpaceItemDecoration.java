package com.calvaro.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * Space in dp around the goods of the pick page's two columns: the full space at the outer edges
 * and above the first row, half of it on each side of the gap between the columns, below every goods.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final int COLUMNS = 2;
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        this.space = DensityUtil.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Even positions are the left column. With 10 px, a left goods gets 10 left and 5 right, a
        // right goods 5 left and 10 right, so the middle gap is also 10.
        boolean left = position % COLUMNS == 0;
        outRect.set(left ? space : space / 2, position < COLUMNS ? space : 0, left ? space / 2 : space, space);
    }
}
