/*
 * Stand-in for the design library's CoordinatorLayout (not served by any registry), built on a
 * vertical LinearLayout, so the app bar sits above the content that follows it.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CoordinatorLayout extends LinearLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
