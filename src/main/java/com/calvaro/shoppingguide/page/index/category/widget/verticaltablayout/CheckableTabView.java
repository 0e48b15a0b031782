/*
 * Abstract FrameLayout tab that subclasses must complete with the checked-state methods of
 * Checkable; its constructor just passes the context on.
 */
package com.calvaro.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Abstract class for checkable tab.
 */
public abstract class CheckableTabView extends FrameLayout implements Checkable {
    public CheckableTabView(final Context context) {
        super(context);
    }
}
