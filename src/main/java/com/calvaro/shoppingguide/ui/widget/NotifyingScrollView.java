/*
 * A ScrollView that passes each scroll change, with its new and old offsets, to one optional
 * listener once the base class has handled it.
 */
package com.calvaro.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener each time it scrolls.
 */
public class NotifyingScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops the
     * callbacks.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
