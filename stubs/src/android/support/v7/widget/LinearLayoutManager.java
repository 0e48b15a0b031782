/*
 * Stand-in for the support library's LinearLayoutManager (not served by any registry): one item
 * per row, or one row for HORIZONTAL; the RecyclerView stand-in does the layout. reverseLayout
 * is not followed.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        spans = 1;
        horizontal = orientation == HORIZONTAL;
    }

    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.firstVisible(-1);
    }
}
