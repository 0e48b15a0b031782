/*
 * Stand-in for the support library's RecyclerView (not served by any registry), built on the
 * platform's ViewGroup. It lays out every item its adapter gives (no recycling off screen): in
 * rows of its layout manager's span count (1 for a LinearLayoutManager), in one row for a
 * horizontal list, or in rows that wrap by width for a manager without spans (flexbox). The
 * decorations' item offsets are kept around each item. It scrolls itself (drag, scrollBy,
 * scrollToPosition) when its layout manager scrolls on that axis and reports scrolling to its
 * OnScrollListeners.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * In the support library this only marks the data as changed, and the rebinding waits for
         * the next layout pass. Here every item is rebound at once, so onBindViewHolder runs for
         * all items before this call returns.
         */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindItems();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * The support library returns -1 while an adapter update waits for layout. Here the
         * position from the last bind is returned, and it stays current because binding happens at
         * once.
         */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        /** items in a row; 0 lets a row take as many items as its width holds */
        int spans;
        boolean horizontal;

        public boolean canScrollVertically() {
            return !horizontal;
        }

        public boolean canScrollHorizontally() {
            return horizontal;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;
        final Rect insets = new Rect();
        /** place in the content (left, top, end along the scrolling axis) and column in its row */
        int x, y, end, span;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private Adapter adapter;
    private LayoutManager layout;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final State state = new State();
    private final int touchSlop;
    private OnItemTouchListener touchTarget;
    private int scrollState;
    private float lastTouch;
    private int contentSize;
    private boolean laidOut;
    private int pendingPosition = -1;

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Kept for the caller: every item is laid out anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        layout.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        holders.clear();
        bindItems();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        requestLayout();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = ((LayoutParams) child.getLayoutParams()).holder;
        return holder == null ? -1 : holder.position;
    }

    public void scrollToPosition(int position) {
        if (!laidOut || position >= holders.size()) {
            pendingPosition = position;
            return;
        }
        LayoutParams lp = (LayoutParams) holders.get(position).itemView.getLayoutParams();
        // The support library leaves the alignment to the layout manager. Here the view scrolls to
        // the item's start, and scrollBy clamps that, so items near the end of the list stop short
        // of the top.
        scrollBy(lp.x - getScrollX(), lp.y - getScrollY());
    }

    /** Moves the content within its bounds along the axis the layout manager scrolls. */
    @Override
    public void scrollBy(int x, int y) {
        // The support library never moves its own scroll position, and its scrollTo only logs a
        // warning: it offsets the children instead. Here the offset lives in the View's scrollX or
        // scrollY, clamped to 0 through contentSize minus the view's size; for example,
        // contentSize 1500 and height 600 allow 0 to 900.
        if (layout == null) {
            return;
        }
        if (layout.canScrollHorizontally()) {
            int max = Math.max(0, contentSize - getWidth());
            scrollTo(Math.max(0, Math.min(getScrollX() + x, max)), getScrollY());
        } else if (layout.canScrollVertically()) {
            int max = Math.max(0, contentSize - getHeight());
            scrollTo(getScrollX(), Math.max(0, Math.min(getScrollY() + y, max)));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = 0; i < scrollListeners.size(); i++) {
            scrollListeners.get(i).onScrolled(this, l - oldl, t - oldt);
        }
    }

    @Override
    public int computeVerticalScrollOffset() {
        // The support library asks the layout manager for this. Here the View's scrollY is
        // returned, since that is where scrollBy keeps the offset.
        return super.computeVerticalScrollOffset();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return layout != null && !layout.horizontal ? contentSize : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return layout != null && layout.horizontal ? contentSize : super.computeHorizontalScrollRange();
    }

    /** The adapter position of the first item not scrolled out of view (in one column if span >= 0). */
    int firstVisible(int span) {
        int offset = layout.horizontal ? getScrollX() : getScrollY();
        for (ViewHolder holder : holders) {
            LayoutParams lp = (LayoutParams) holder.itemView.getLayoutParams();
            if ((span < 0 || lp.span == span) && lp.end > offset) {
                return holder.position;
            }
        }
        return -1;
    }

    /** Binds a holder to every item, reusing the holders of the same view type. */
    void bindItems() {
        Map<Integer, List<ViewHolder>> free = new HashMap<>();
        for (ViewHolder holder : holders) {
            if (!free.containsKey(holder.viewType)) {
                free.put(holder.viewType, new ArrayList<ViewHolder>());
            }
            free.get(holder.viewType).add(holder);
        }
        holders.clear();
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            List<ViewHolder> same = free.get(type);
            ViewHolder holder = same != null && !same.isEmpty() ? same.remove(0) : adapter.onCreateViewHolder(this, type);
            holder.viewType = type;
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
            ((LayoutParams) holder.itemView.getLayoutParams()).holder = holder;
            holders.add(holder);
        }
        laidOut = false;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean horizontal = layout != null && layout.horizontal;
        int spans = layout == null ? 1 : layout.spans;
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthSpec) - padH;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int slot = MeasureSpec.makeMeasureSpec(spans > 0 ? width / spans : width,
                spans > 0 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        Rect offsets = new Rect();
        int x = 0, y = 0, line = 0, inLine = 0, widest = 0;
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.insets.setEmpty();
            for (ItemDecoration decoration : decorations) {
                decoration.getItemOffsets(offsets, child, this, state);
                lp.insets.left += offsets.left;
                lp.insets.top += offsets.top;
                lp.insets.right += offsets.right;
                lp.insets.bottom += offsets.bottom;
            }
            int aroundH = lp.insets.left + lp.insets.right + lp.leftMargin + lp.rightMargin;
            int aroundV = lp.insets.top + lp.insets.bottom + lp.topMargin + lp.bottomMargin;
            if (horizontal) {
                child.measure(getChildMeasureSpec(unspecified, aroundH, lp.width),
                        getChildMeasureSpec(heightSpec, padV + aroundV, lp.height));
            } else {
                child.measure(getChildMeasureSpec(slot, aroundH, lp.width),
                        getChildMeasureSpec(unspecified, aroundV, lp.height));
            }
            int w = child.getMeasuredWidth() + aroundH;
            int h = child.getMeasuredHeight() + aroundV;
            if (!horizontal && inLine > 0 && (spans > 0 ? inLine == spans : x + w > width)) {
                y += line;
                x = 0;
                line = 0;
                inLine = 0;
            }
            lp.x = x;
            lp.y = y;
            lp.span = inLine;
            x += spans > 0 && !horizontal ? width / spans : w;
            lp.end = horizontal ? x : y + h;
            line = Math.max(line, h);
            inLine++;
            widest = Math.max(widest, x);
        }
        if (horizontal) {
            contentSize = widest + padH;
            setMeasuredDimension(resolveSize(contentSize, widthSpec), resolveSize(line + padV, heightSpec));
        } else {
            contentSize = y + line + padV;
            setMeasuredDimension(resolveSize(widest + padH, widthSpec), resolveSize(contentSize, heightSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.x + lp.insets.left + lp.leftMargin;
            int top = getPaddingTop() + lp.y + lp.insets.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        laidOut = true;
        if (pendingPosition >= 0 && pendingPosition < holders.size()) {
            scrollToPosition(pendingPosition);
        } else {
            scrollBy(0, 0);
        }
        pendingPosition = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                touchTarget = listener;
                return true;
            }
        }
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (touchTarget != null) {
            touchTarget.onTouchEvent(this, e);
            if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                touchTarget = null;
            }
            return true;
        }
        return drag(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN && layout != null
                && (layout.canScrollVertically() || layout.canScrollHorizontally());
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /** Follows a finger along the scrolling axis; true while dragging. */
    private boolean drag(MotionEvent e) {
        if (layout == null || !layout.canScrollVertically() && !layout.canScrollHorizontally()) {
            return false;
        }
        boolean horizontal = layout.canScrollHorizontally();
        float at = horizontal ? e.getX() : e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = at;
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastTouch - at);
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(delta) > touchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    lastTouch = at;
                    scrollBy(delta, delta);
                }
                break;
            // The support library flings on release after a fast drag and reports
            // SCROLL_STATE_SETTLING. Here, lifting the finger always stops the scroll at once and
            // goes straight to idle.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    private void setScrollState(int newState) {
        if (newState != scrollState) {
            scrollState = newState;
            for (int i = 0; i < scrollListeners.size(); i++) {
                scrollListeners.get(i).onScrollStateChanged(this, newState);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
