/*
 * Stand-in for the design library's AppBarLayout (not served by any registry), built on a
 * vertical LinearLayout. It tells its listeners its offset on each layout and on setExpanded:
 * 0 when expanded, minus its height when collapsed. It does not collapse by scrolling.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private boolean expanded = true;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * animate is ignored here, unlike the library, which animates the change when it is true.
     */
    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;
        dispatchOffset();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        dispatchOffset();
    }

    private void dispatchOffset() {
        int offset = expanded ? 0 : -getHeight();
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onOffsetChanged(this, offset);
        }
    }
}
