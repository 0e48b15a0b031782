/*
 * Stand-in for the support library's ViewPager (not served by any registry), built on the
 * platform's FrameLayout. It shows its adapter's current page only (no swiping) and tells its
 * listener (onPageSelected) and the adapter (setPrimaryItem) which page is current.
 * Like the library, it first builds a page when it is measured, then at once on each change.
 */
package android.support.v4.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private final java.util.List<OnPageChangeListener> listeners = new java.util.ArrayList<>();
    private int current;
    private Object shown;
    private int shownPosition;
    private boolean measured;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.pager = null;
            if (shown != null) {
                this.adapter.destroyItem(this, shownPosition, shown);
                this.adapter.finishUpdate(this);
                shown = null;
            }
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.pager = this;
        }
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored, so the page changes at once.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        // Only onPageSelected is called; the library also reports onPageScrolled and scroll state
        // changes.
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
        if (changed) {
            for (OnPageChangeListener l : listeners) {
                l.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** With one page shown there is no gap between pages to size. */
    public void setPageMargin(int marginPixels) {
    }

    /** With one page shown there is no gap between pages to paint. */
    public void setPageMarginDrawable(Drawable d) {
    }

    /** PagerAdapter.notifyDataSetChanged: drops the shown page if the adapter says it is gone. */
    void dataSetChanged() {
        if (shown != null && adapter.getItemPosition(shown) == PagerAdapter.POSITION_NONE) {
            adapter.destroyItem(this, shownPosition, shown);
            shown = null;
        }
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        populate();
    }

    private void populate() {
        if (adapter == null || !measured) {
            return;
        }
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        int count = adapter.getCount();
        // Only the current page is kept, unlike the library, which also keeps one neighbour on
        // each side by default.
        if (shown != null && (shownPosition != current || shownPosition >= count)) {
            adapter.destroyItem(this, shownPosition, shown);
            shown = null;
        }
        if (shown == null && current < count) {
            shown = adapter.instantiateItem(this, current);
            shownPosition = current;
        }
        if (shown != null) {
            adapter.setPrimaryItem(this, current, shown);
        }
        adapter.finishUpdate(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measured) {
            measured = true;
            populate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
