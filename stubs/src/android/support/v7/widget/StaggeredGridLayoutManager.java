/*
 * Stand-in for the support library's StaggeredGridLayoutManager (not served by any registry):
 * spanCount columns, laid out by the RecyclerView stand-in in rows (item i in column i % spanCount).
 */
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        spans = spanCount;
        horizontal = orientation == HORIZONTAL;
    }

    /** The first visible item of each column, -1 for none. */
    public int[] findFirstVisibleItemPositions(int[] into) {
        if (into == null) {
            into = new int[spans];
        }
        // Short arrays throw ArrayIndexOutOfBounds here, not the library's
        // IllegalArgumentException.
        for (int span = 0; span < spans; span++) {
            into[span] = recyclerView == null ? -1 : recyclerView.firstVisible(span);
        }
        return into;
    }
}
