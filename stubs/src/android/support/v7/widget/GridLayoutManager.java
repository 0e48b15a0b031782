/*
 * Stand-in for the support library's GridLayoutManager (not served by any registry): a vertical
 * grid of spanCount columns laid out by the RecyclerView stand-in. A manager whose
 * canScrollVertically() returns false leaves the scrolling to an outer list.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        spans = spanCount;
    }

    public int getSpanCount() {
        return spans;
    }
}
